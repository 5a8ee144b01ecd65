/*
 * Suspending wrapper that passes block, tx and an optional alias to CustomAlkanesCache.upsert.
 */
package io.dalbeno.android.wallet

import android.content.Context

internal suspend fun upsertCustomAlkane(ctx: Context, block: Int, tx: Long, alias: String?) {
    CustomAlkanesCache.upsert(ctx, block, tx, alias)
}
