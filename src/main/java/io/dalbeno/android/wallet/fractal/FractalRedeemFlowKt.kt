@file:JvmName("FractalRedeemFlowKt")

package io.dalbeno.android.wallet.fractal

import io.dalbeno.android.R

/**
 * The fallback copy + alert resources for a lost approve race, one table for both.
 */
internal fun approveRefusalRes(why: ApproveRefusal): Pair<Int, Int> = when (why) {
    // Both refusals share the check-failed format string as the first element; only the second,
    // the alert, differs.
    ApproveRefusal.REDEEM_OFF ->
        R.string.fractal_redeem_check_failed_fmt to R.string.fractal_redeem_unavailable
    ApproveRefusal.ACCOUNT_CHANGED ->
        R.string.fractal_redeem_check_failed_fmt to R.string.fractal_redeem_account_changed
}
