package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial fee-seeded flag for VaultDepositScreen: not seeded yet. */
object VaultDepositFeeSeededInit : () -> MutableState<Boolean> {
    /**
     * Starts false; VaultDepositFeeRateHandler sets it true whenever it stores a rate.
     */
    override fun invoke() = mutableStateOf(false)
}
