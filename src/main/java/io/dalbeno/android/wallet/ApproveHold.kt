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

/** Hold keys for submitted actions, tracked in [SendsInFlight]. */
object ApproveHold {
    /** Hold key for a swap: the sorted pair joined with "/", tagged with
     *  the from side so the two directions of one pair get distinct keys. */
    fun swap(mode: String, fromSym: String, toSym: String): String {
        val a = fromSym
        val b = toSym
        // Plain string sort, case-sensitive: swap("M", "B", "A") gives "hold:swap:M:A/B:from=B",
        // and swap("M", "A", "B") ends "from=A".
        val unordered = listOf(a, b).sorted().joinToString("/")
        return "hold:swap:$mode:$unordered:from=$a"
    }

    /** Hold key for a supply: the pair sorted ascending and joined with "/". */
    fun swapSupply(aSym: String, bSym: String): String {
        // Either order gives one key: swapSupply("B", "A") and swapSupply("A", "B") both give
        // "hold:swap:SUPPLY:A/B".
        val (s0, s1) = listOf(aSym, bSym).sorted()
        return "hold:swap:SUPPLY:$s0/$s1"
    }

    /**
     * Keys are built from the arguments as given, with nothing sorted or trimmed.
     */
    fun swapWithdraw(poolId: String): String = "hold:swap:WITHDRAW:$poolId"
    fun lending(marketId: String, action: String): String = "hold:lending:$marketId:$action"

    /** Fire hold key: `hold:fire:<action>:<position>`. */
    fun fire(action: String, position: String): String = "hold:fire:$action:$position"

    /** Vault hold key: `hold:vault:<vaultId>`. */
    fun vault(vaultId: String): String = "hold:vault:$vaultId"

    /** Write hold key: `hold:write:<target>:<opcode>`. */
    fun write(target: String, opcode: String): String = "hold:write:$target:$opcode"

    /** Marks [key] as maybe-sent with the first non-blank txid, or null if none. */
    fun mark(key: String, txids: List<String>) {
        // An empty list, or one with only blank txids, marks the key with a null txid.
        SendsInFlight.maybeSent(key, txids.firstOrNull { !it.isBlank() })
    }

    /** Returns the maybe-sent hold for [key], or null if none is set. */
    fun of(key: String): SendsInFlight.Status.MaybeSent? =
        SendsInFlight.state.value[key] as? SendsInFlight.Status.MaybeSent
}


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
            message = txid?.let { stringResource(R.string.approve_maybe_sent_body_txid, it) }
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
