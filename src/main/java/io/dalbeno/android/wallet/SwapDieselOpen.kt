package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

import io.dalbeno.android.wallet.dieselfee.BtcusdDieselLeg
import io.dalbeno.android.wallet.dieselfee.SwapDieselState

// Opens SwapDiesel from the given stage and applies the resulting stage, if any.
suspend fun openSwapDiesel(
    swapDiesel: SwapDieselState,
    phrase: String,
    initial: InlineSwapStage,
    leg: BtcusdDieselLeg,
    stage: MutableState<InlineSwapStage>,
) {
    val next = swapDiesel.open(phrase, "", emptyList(), initial, null, leg)
    // A null result means open yields no new stage, so the current stage is left unchanged.
    if (next != null) {
        stage.value = next
    }
}
