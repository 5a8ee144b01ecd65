package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Clears the send-again prompt and acknowledges the maybe-sent hit. */
private class MultisendPreviewAcknowledgeMaybeSent(val maybeHit: PaymentHit, val confirmSendAgainDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The prompt is dismissed first, then the hit is acknowledged by its key.
        confirmSendAgainDelegate.value = false
        SendsInFlight.acknowledgeMaybeSent(maybeHit.key)
    }
}
