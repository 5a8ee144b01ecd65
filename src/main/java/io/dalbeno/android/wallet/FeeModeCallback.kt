package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.dieselfee.DieselNote
import io.dalbeno.android.wallet.dieselfee.FeeMode

/** Switching the fee mode to BTC out of the Diesel preview — clears the fee
 *  note and returns to the stage the preview was opened from. */
class FeeModeCallback(
    private val stage: SendStage,
    private val feeNoteState: MutableState<DieselNote?>,
    private val stageState: MutableState<SendStage>,
) : (FeeMode) -> Unit {
    override fun invoke(mode: FeeMode) {
        // Picking DIESEL again does nothing, since the preview is already in Diesel mode.
        if (mode == FeeMode.BTC) {
            feeNoteState.value = null
            // Throws unless built from a Diesel stage. back is the stage the preview was opened
            // from.
            stageState.value = (stage as SendStage.Diesel).back
        }
    }
}
