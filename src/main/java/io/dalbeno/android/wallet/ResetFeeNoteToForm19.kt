/*
 * Callback that takes the send flow back to the form. It first hands the diesel block and fee note
 * state to resetFeeNote, then sets the stage state to SendStage.Form.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

import io.dalbeno.android.wallet.dieselfee.DieselBlock
import io.dalbeno.android.wallet.dieselfee.DieselNote

// kotlin.Function0
internal class ResetFeeNoteToForm19(
    private val dieselBlock: DieselBlock,
    private val feeNoteState: MutableState<DieselNote?>,
    private val stageState: MutableState<SendStage>
) : Function0<Unit> {
    override operator fun invoke() {
        resetFeeNote(block = this.dieselBlock, state = this.feeNoteState)
        setSendStage(state = this.stageState, stage = SendStage.Form)
    }
}
