package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial fee-rate state for VaultDepositScreen: an empty string. */
object VaultDepositFeeRateInit : () -> MutableState<String> {
    /**
     * Starts empty, with no default rate, and each call makes a new state.
     */
    override fun invoke() = mutableStateOf("")
}
