package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.ValueOutPreparedFfi

/**
 * Turns a picked fee string into the feeRate state.
 */
internal class FeePickAction(
    private val ffi: ValueOutPreparedFfi,
    private val feeRate: MutableState<Float>,
) : (String) -> Unit {
    /**
     * A pick that parsePick cannot read returns early and leaves feeRate unchanged.
     */
    override fun invoke(picked: String): Unit { val f = ReviewFeeSeed.parsePick(picked) ?: return; feeRate.value = ReviewFeeSeed.atLeast(f, ffi.rbfFloorSatPerVb) }
}
