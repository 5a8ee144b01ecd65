package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.CopyableErrorText

/**
 * Resolves the hold [SendsInFlight.Status.MaybeSent] record for [key], or null
 * if no such hold is currently recorded for that key.
 *
 * Pure observation: it does not acknowledge or clear anything.
 */
@Composable
fun approveHoldOf(key: String?): SendsInFlight.Status.MaybeSent? {
    // Collecting as state makes callers recompose whenever a hold is added or cleared.
    val state by SendsInFlight.state.collectAsState()
    // A null key gives null without reading the map, and any other status recorded for the key
    // also gives null through the safe cast.
    return key?.let { state[it] } as? SendsInFlight.Status.MaybeSent
}

/**
 * Hold card shown for a send whose status is MaybeSent.
 *
 * The button opens a confirm dialog; confirming calls
 * [SendsInFlight.acknowledgeMaybeSent], which clears the hold for [key].
 */
@Composable
fun ApproveHoldCard(key: String, hold: SendsInFlight.Status.MaybeSent, modifier: Modifier = Modifier) {
    // Keyed on key so a dialog left open for one send does not stay open when the card is reused
    // for another.
    var confirming by remember(key) { mutableStateOf(false) }
    // A blank txid counts as absent, so both texts fall back to their wording without an id.
    val txid = hold.txid?.takeIf { it.isNotBlank() }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        CopyableErrorText(
            text = txid?.let { stringResource(R.string.approve_maybe_sent_body_txid, it) }
                ?: stringResource(R.string.approve_maybe_sent_body),
            title = stringResource(R.string.tx_maybe_sent_title),
        )
        OutlinedButton(
            onClick = { confirming = true },
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        ) { Text(stringResource(R.string.approve_maybe_sent_button_disabled)) }
    }
    if (confirming) {
        // Dismissing or cancelling only closes the dialog. Only the confirm button clears the
        // hold, and it closes the dialog before acknowledging.
        AlertDialog(
            onDismissRequest = { confirming = false },
            title = { Text(stringResource(R.string.approve_maybe_sent_confirm_title)) },
            text = {
                Text(txid?.let { stringResource(R.string.approve_maybe_sent_confirm_body_txid, it) }
                    ?: stringResource(R.string.approve_maybe_sent_confirm_body))
            },
            confirmButton = {
                TextButton(onClick = {
                    confirming = false
                    SendsInFlight.acknowledgeMaybeSent(key)
                }) { Text(stringResource(R.string.approve_maybe_sent_confirm_accept)) }
            },
            dismissButton = {
                TextButton(onClick = { confirming = false }) { Text(stringResource(R.string.cancel)) }
            },
        )
    }
}
