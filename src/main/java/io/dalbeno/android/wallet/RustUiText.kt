package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.UiRowFfi
import uniffi.dalbeno_wallet_ffi.UiTextFfi
import uniffi.dalbeno_wallet_ffi.UiToneFfi

/** Resolve a Rust-built [UiTextFfi] against the current context. */
@Composable
fun rustText(t: UiTextFfi): String = RustText.resolve(LocalContext.current, t)

/**
 * Localize an error to a short message, keeping the raw technical detail
 * only when it adds something beyond that message.
 */
internal fun userError(ctx: Context, e: Throwable): UserError {
    val text = localizedMessage(ctx, e)
    // The detail is dropped when it is blank or its trimmed form already appears in text. For
    // example, text "Invalid mnemonic: bad word" with raw " bad word " gives "".
    return UserError(text, detailsFor(text, ffiRawText(e)))
}

/** Raw technical detail worth a second line — omitted when it's already in [text]. */
fun detailsFor(text: String, raw: String): String =
    if (raw.isBlank() || text.contains(raw.trim())) "" else raw

/** Raw Rust-side message for the details line. */
fun ffiRawText(e: Throwable): String = when (e) {
    is FfiException.InvalidMnemonic -> e.v1
    is FfiException.InvalidNetwork -> e.v1
    is FfiException.Internal -> e.v1
    is FfiException.MalformedKeystore -> e.v1
    is FfiException.DieselFee -> e.v1
    is FfiException.Pegin -> e.v1
    is FfiException.Fractal -> e.v1
    is FfiException.ReviewChanged -> e.v1
    is FfiException.DisallowedSighash -> "input ${e.input}: sighash 0x%02x".format(e.sighash.toInt())
    else -> if (e is FfiException) "" else e.message.orEmpty()
}

/** Semantic row tone → frost palette color. */
fun toneColor(t: UiToneFfi): Color = when (t) {
    // Exhaustive over the enum, so a new tone added on the FFI side fails to compile until it is
    // mapped here.
    UiToneFfi.NORMAL -> textPrimary
    UiToneFfi.MUTED -> textMuted
    UiToneFfi.ACCENT -> frostBright
    UiToneFfi.CAUTION -> amber
    UiToneFfi.DANGER -> danger
}

/** One label/value line of a Rust-built summary. */
@Composable
fun UiRowLine(row: UiRowFfi, modifier: Modifier = Modifier) {
    // Top alignment keeps a wrapped label and a wrapped value starting on the same line.
    Row(
        modifier.fillMaxWidth().padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Equal weights split the row in half, so a long label wraps instead of pushing the value
        // off screen.
        Text(
            text = rustText(row.label),
            modifier = Modifier.weight(1f),
            color = textMuted,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.width(8.dp))
        // Monospace and end alignment line up digits across rows.
        Text(
            text = rustText(row.value),
            modifier = Modifier.weight(1f),
            color = toneColor(row.tone),
            fontFamily = FontFamily.Monospace,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * An action-error block: a short localized headline, then (when it adds
 * anything beyond it) the raw technical detail in small selectable
 * monospace, so users can copy it into a report.
 */
@Composable
internal fun ErrorLines(e: UserError, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(e.text, color = danger, style = MaterialTheme.typography.bodySmall)
        // Applied again so the detail line follows the same rule whatever built e.
        val detail = detailsFor(e.text, e.raw)
        if (detail.isNotEmpty()) {
            // Only the detail is selectable, so a copy picks up the raw text without the headline.
            SelectionContainer {
                Text(
                    detail,
                    color = textFaded,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Amber guidance note: semibold text on a tinted amber background, so it
 * doesn't read like body text or a field hint.
 */
@Composable
fun AmberNote(text: String, modifier: Modifier = Modifier) {
    // The background comes before the padding so the tint also covers the 12dp inset. The 0.15
    // alpha keeps primary text readable on amber.
    Text(
        text,
        modifier
            .fillMaxWidth()
            .background(amber.copy(alpha = 0.15f), RoundedCornerShape(12.dp))
            .padding(12.dp),
        color = textPrimary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Conflict card: Rust-built conflict label + Rust-built rows in amber, and an
 * "Open the transaction that replaced it" action behind a confirmation dialog.
 */
@Composable
fun TxConflictCard(
    text: UiTextFfi,
    spenderTxid: String,
    rows: List<UiRowFfi>,
    busy: Boolean,
    onConfirmMine: () -> Unit,
) {
    // Keyed on spenderTxid so an open or pending confirmation resets when the card is reused for a
    // different replacing transaction.
    var asking by remember(spenderTxid) { mutableStateOf(false) }
    Column(
        Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(rustText(text), color = amber, style = MaterialTheme.typography.bodySmall)
        rows.forEach { UiRowLine(it) }
        // Disabled while busy so a new confirmation can't start during an action.
        TextButton(onClick = { asking = true }, enabled = !busy) {
            Text("Open the transaction that replaced it")
        }
    }
    if (asking) {
        // The dialog stays open while busy, but its confirm button is disabled, so a confirmation
        // can't fire mid-action.
        AlertDialog(
            onDismissRequest = { asking = false },
            title = { Text("Open the transaction that replaced it?") },
            text = {
                Text(stringResource(R.string.tx_conflict_confirm_body, spenderTxid))
            },
            confirmButton = {
                TextButton(onClick = { asking = false; onConfirmMine() }, enabled = !busy) {
                    // The dialog closes before onConfirmMine runs, so it never lingers over
                    // whatever that callback shows.
                    Text("Open")
                }
            },
            dismissButton = {
                TextButton(onClick = { asking = false }) { Text("Cancel") }
            },
        )
    }
}
