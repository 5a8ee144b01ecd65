package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.dieselfee.DieselNote

/** "Back to the form" out of the Diesel preview — clears the fee note,
 *  steps the ack gate back to the form and returns to [SendStage.Form]. */
class BackToFormAction(
    private val feeNoteState: MutableState<DieselNote?>,
    private val exchangeAckState: MutableState<ExchangeAckGate>,
    private val stageState: MutableState<SendStage>,
) : () -> Unit {
    override fun invoke() {
        // The fee note belongs to this preview, so leaving it discards the note.
        feeNoteState.value = null
        // The gate decides what stepping back resets; only its result is stored here.
        exchangeAckState.value = exchangeAckState.value.backToForm()
        stageState.value = SendStage.Form
    }
}
