/*
 * Gates a wipe behind device confirmation: success calls onWipe with true, while refusal only
 * shows a toast and never calls onWipe.
 */
package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.R

internal suspend fun confirmAndWipe(ctx: Context, onWipe: (Boolean) -> Unit) {
    val ok = io.dalbeno.android.security.DeviceAuthGate.confirmDestructive(ctx)
    if (ok) {
        onWipe(true)
    } else {
        io.dalbeno.android.ui.ToastHub.show(
            ctx.getString(R.string.lock_confirm_destructive_failed))
    }
}
