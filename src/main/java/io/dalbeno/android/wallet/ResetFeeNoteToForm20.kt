package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

import io.dalbeno.android.wallet.dieselfee.DieselBlock
import io.dalbeno.android.wallet.dieselfee.DieselNote

// kotlin.Function0
internal class ResetFeeNoteToForm20(
    private val dieselBlock: DieselBlock,
    private val feeNoteState: MutableState<DieselNote?>,
    private val stageState: MutableState<SendStage>
) : Function0<Unit> {
    override operator fun invoke() {
        // The fee note is cleared before returning to Form, the same steps as
        // ResetFeeNoteToForm19.
        resetFeeNote(dieselBlock = this.dieselBlock, feeNoteState = this.feeNoteState)
        setSendStage(stageState = this.stageState, s = SendStage.Form)
    }
}
