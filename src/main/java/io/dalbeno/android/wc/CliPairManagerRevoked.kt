/*
 * A topic counts as revoked when no stored session is found for it.
 */
package io.dalbeno.android.wc

import android.content.Context

suspend fun isRevoked(
    ctx: Context,
    topic: String,
): Boolean = loadWcSession(ctx, topic) == null
