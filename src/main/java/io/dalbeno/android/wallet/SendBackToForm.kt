package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.dieselfee.DieselBlock
import io.dalbeno.android.wallet.dieselfee.DieselNote

/**
 * Back-to-Form reset: resets the diesel fee note, moves the exchange-ack gate back
 * to its form state, and returns the stage to [SendStage.Form].
 */
internal class SendBackToForm(
    private val dieselBlock: DieselBlock,
    private val feeNote: MutableState<DieselNote?>,
    private val exchangeAck: MutableState<ExchangeAckGate>,
    private val stage: MutableState<SendStage>,
) : () -> Unit {
    override fun invoke() {
        resetFeeNote(dieselBlock, feeNote)
        // The gate derives its own form state from its current value instead of being replaced
        // outright.
        exchangeAck.value = exchangeAck.value.backToForm()
        // Set last, after the fee note and ack gate are reset.
        stage.value = SendStage.Form
    }
}
