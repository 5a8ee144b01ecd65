/*
 * Picks the message for a send that may already have gone out: the txid text if a txid is known,
 * otherwise the locked payment's amount and recipient, otherwise a generic message.
 */
package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R

@Composable
internal fun MaybeSentBody(
    maybeSent: SendsInFlight.Status.MaybeSent,
    lockPayment: SendsInFlight.Payment?,
) {
    // Prefer the txid, then the locked payment details, then the generic text.
    val body = maybeSent.txid?.let { stringResource(R.string.send_maybe_sent_confirm_body_txid, it) }
        ?: lockPayment?.let {
            // The amount and the recipient fill the resource's two format arguments, in that
            // order.
            stringResource(R.string.send_maybe_sent_confirm_body_payment, it.amount, it.recipient)
        }
        ?: stringResource(R.string.send_maybe_sent_body)
    Text(body)
}
