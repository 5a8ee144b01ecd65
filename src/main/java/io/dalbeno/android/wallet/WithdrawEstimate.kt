package io.dalbeno.android.wallet

/**
 * Estimated amounts of token A and token B received on a withdraw.
 */
data class WithdrawEstimate(
    val amountA: Double,
    val amountB: Double,
)
