/*
 * Suspending wrapper that passes removal of the given ID to CustomAlkanesCache.
 */
package io.dalbeno.android.wallet

import android.content.Context

internal suspend fun removeCustomAlkane(ctx: Context, id: String) {
    CustomAlkanesCache.remove(ctx, id)
}
