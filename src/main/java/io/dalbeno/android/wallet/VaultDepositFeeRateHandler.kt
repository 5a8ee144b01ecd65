package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Stores a new fee rate for VaultDepositScreen and marks it as seeded. */
class VaultDepositFeeRateHandler(
    private val feeRate: MutableState<String>,
    private val feeSeeded: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Both are set on every call, so even an empty rate counts as seeded.
        feeRate.value = it; feeSeeded.value = true
    }
}
