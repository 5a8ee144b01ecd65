/*
 * Handles a picked LpPosition by storing its poolId as the selected pool and resetting dependent
 * state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class SwapHomeScreenLpPickedAction(
    private val selectedLpPoolIdState: MutableState<String?>,
    private val lpBurnAmountState: MutableState<String>,
    private val withdrawAsBtcState: MutableState<Boolean>,
    private val lpPickerOpenState: MutableState<Boolean>,
) : (LpPosition) -> Unit {
    override fun invoke(pos: LpPosition) {
        // Clearing the burn amount and setting withdrawAsBtc false keeps values from a previous
        // pool; the picker closes last.
        selectedLpPoolIdState.value = pos.poolId; lpBurnAmountState.value = ""; withdrawAsBtcState.value = false; lpPickerOpenState.value = false
    }
}
