/*
 * Three stateless Compose views render ordinals data from the FFI layer and report user decisions
 * only through callbacks. OrdinalsPreviewList draws one row per move of an OrdinalsQuote and, when
 * given a callback, hands a move's id upward from its ignore button. OrdinalsIgnoreConfirm takes
 * such an id, shows it shortened and reports only confirm or dismiss. OrdinalsBurnNotice lists an
 * OrdinalsBurnOffer's coins and maps each of its four buttons, and dismissal, to one
 * OrdinalsBurn.Choice value.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer
import uniffi.dalbeno_wallet_ffi.OrdinalsQuote

/**
 * The "ordinals will move" list: one row per affected inscription/rune with its
 * destination. Renders nothing when there are no moves, no ignored-spent entries
 * and the quote is not a package.
 */
@Composable
fun OrdinalsPreviewList(quote: OrdinalsQuote, onIgnore: ((String) -> Unit)? = null) {
    // A "package" quote passes this guard even with nothing to list, so its notice still shows:
    // with moves and ignoredSpent both empty and kind "package", only the title and package text
    // render.
    if (quote.moves.isEmpty() && quote.ignoredSpent.isEmpty() && quote.kind != "package") return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            stringResource(R.string.ordinals_review_title),
            style = MaterialTheme.typography.titleSmall,
            color = textPrimary,
        )
        // Only the exact string "package" selects this notice; any other kind shows no notice
        // text.
        if (quote.kind == "package") {
            Text(
                stringResource(R.string.ordinals_review_package),
                style = MaterialTheme.typography.bodySmall,
                color = textMuted,
            )
        }
        // Rows follow the order of quote.moves, and ignored moves keep their row, marked by the
        // badge instead of being dropped.
        quote.moves.forEach { move ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the id and destination text all width left over, keeping the
                // ignore button at the row's right end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        OrdinalsIgnore.shortId(move.id),
                        style = MaterialTheme.typography.bodySmall,
                        color = textPrimary,
                        fontFamily = FontFamily.Monospace,
                    )
                    // The destination label comes from a string resource picked by
                    // OrdinalsIgnore.destinationRes for the move's destination.
                    val dest = stringResource(OrdinalsIgnore.destinationRes(move.destination))
                    // Ignored moves read as badge, " · ", destination. Danger colour marks only
                    // un-ignored moves to "recipient" or "fee": an ignored move to "recipient" is
                    // muted, as is an un-ignored move to any other destination.
                    Text(
                        if (move.ignored) stringResource(R.string.ordinals_ignored_badge) + " · " + dest else dest,
                        style = MaterialTheme.typography.bodySmall,
                        color = if (!move.ignored && (move.destination == "recipient" || move.destination == "fee")) danger else textMuted,
                    )
                }
                // Passing a null onIgnore gives a read-only list; moves already ignored never get
                // the button.
                if (onIgnore != null && !move.ignored) {
                    TextButton(onClick = { onIgnore(move.id) }) { Text(stringResource(R.string.ordinals_ignore_button)) }
                }
            }
        }
        // Only the count of ignored-spent entries is shown, as the format argument, e.g. 2 entries
        // give the resource filled with 2; the entries themselves are not listed.
        if (quote.ignoredSpent.isNotEmpty()) {
            Text(
                stringResource(R.string.ordinals_ignored_spent, quote.ignoredSpent.size),
                style = MaterialTheme.typography.bodySmall,
                color = textMuted,
            )
        }
    }
}

/** Confirmation dialog shown before ignoring an ordinal move. */
@Composable
fun OrdinalsIgnoreConfirm(
    id: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A tap outside or back press calls onDismiss, the same path as the No button, so the caller
    // cannot tell the two apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ordinals_ignore_confirm_yes)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ordinals_ignore_confirm_no)) } },
        title = { Text(stringResource(R.string.ordinals_ignore_confirm_title)) },
        text = { Text(stringResource(R.string.ordinals_ignore_confirm_body, OrdinalsIgnore.shortId(id))) },
    )
}

/**
 * Notice listing the inscribed coins that could be burned; the user's decision
 * is reported as an [OrdinalsBurn.Choice]. Dismissing counts as cancel.
 */
@Composable
fun OrdinalsBurnNotice(
    offer: OrdinalsBurnOffer,
    onChoice: (OrdinalsBurn.Choice) -> Unit,
) {
    // Dismissal reports CANCEL, so each way out of this dialog reports a Choice through onChoice.
    AlertDialog(
        onDismissRequest = { onChoice(OrdinalsBurn.Choice.CANCEL) },
        confirmButton = {
            Column(horizontalAlignment = Alignment.End) {
                // The four choices are stacked in an end-aligned column rather than a row.
                TextButton(onClick = { onChoice(OrdinalsBurn.Choice.ONCE) }) {
                    Text(stringResource(R.string.dalbeno_ext_ord_burn_once))
                }
                TextButton(onClick = { onChoice(OrdinalsBurn.Choice.REMEMBER) }) {
                    Text(stringResource(R.string.dalbeno_ext_ord_burn_remember))
                }
                TextButton(onClick = { onChoice(OrdinalsBurn.Choice.FREE) }) {
                    Text(stringResource(R.string.dalbeno_ext_ord_burn_free))
                }
                TextButton(onClick = { onChoice(OrdinalsBurn.Choice.CANCEL) }) {
                    Text(stringResource(R.string.dalbeno_ext_ord_burn_cancel))
                }
            }
        },
        title = { Text(stringResource(R.string.dalbeno_ext_ord_burn_title)) },
        text = {
            Column(
                modifier = Modifier
                    .heightIn(max = 360.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The body column is capped at 360dp and scrolls, so a long coin list cannot push
                // the buttons off screen. Both counts go in as strings, e.g. three inscriptions
                // across two coins give "3" and "2".
                Text(
                    stringResource(R.string.dalbeno_ext_ord_burn_body, offer.inscriptionIds.size.toString(), offer.coins.size.toString()),
                    style = MaterialTheme.typography.bodyMedium,
                    color = danger,
                )
                // Each coin shows its shortened outpoint and its value through formatBtc with "
                // BTC" appended, followed by its own inscription ids.
                offer.coins.forEach { c ->
                    Text(
                        OrdinalsBurn.shortOutpoint(c.outpoint) + " · " + formatBtc(c.value) + " BTC",
                        style = MaterialTheme.typography.bodySmall,
                        color = textPrimary,
                        fontFamily = FontFamily.Monospace,
                    )
                    // Per-coin inscription ids are shown full length and muted, unlike the
                    // shortened outpoint above them.
                    c.inscriptionIds.forEach { id ->
                        Text(
                            id,
                            style = MaterialTheme.typography.bodySmall,
                            color = textMuted,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                }
                // The freed amount uses the same formatBtc and " BTC" suffix as each coin's value.
                Text(
                    stringResource(R.string.dalbeno_ext_ord_burn_frees, formatBtc(offer.satsFreed) + " BTC"),
                    style = MaterialTheme.typography.bodySmall,
                    color = textPrimary,
                )
                // This closing line is a fixed resource string that uses no data from the offer.
                Text(
                    stringResource(R.string.dalbeno_ext_ord_burn_alkanes),
                    style = MaterialTheme.typography.bodySmall,
                    color = textMuted,
                )
            }
        },
    )
}
