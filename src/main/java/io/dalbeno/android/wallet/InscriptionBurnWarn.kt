/*
 * Shows a Compose alert dialog that warns the user before sending a transaction whose inputs hold
 * inscriptions that would be burned. InscriptionBurnSheet walks the list of InscriptionBurnWarning
 * values and writes one heading for each warning, chosen by its kind. For revealed parents it also
 * draws one row per candidate inscription id through InscriptionBurnRow. The dialog keeps one
 * piece of local state, the don't-show-again checkbox, and passes it to onConfirm when the user
 * taps Send anyway; Cancel and dismissing the dialog both go to onCancel without the flag.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.InscriptionBurnKind
import uniffi.dalbeno_wallet_ffi.InscriptionBurnWarning

/**
 * Warning dialog listing the inscriptions a planned transaction would burn.
 */

/** Composition local carrying the current wallet id; null by default. */
val LocalBurnWarnWallet = compositionLocalOf<String?> { null }

/**
 * The warning sheet. [canOptOut] hides the checkbox; the warning still shows.
 * [onConfirm] receives the don't-show-again flag.
 */
@Composable
fun InscriptionBurnSheet(
    burns: List<InscriptionBurnWarning>,
    onConfirm: (Boolean) -> Unit,
    onCancel: () -> Unit,
    canOptOut: Boolean = true,
) {
    // Because it is held with remember, the checkbox choice survives recomposition but starts
    // false each time the sheet enters composition; when canOptOut is false nothing changes it, so
    // onConfirm always receives false.
    var dontShow by remember { mutableStateOf(false) }
    // A back press or a tap outside the dialog calls onCancel, the same as the Cancel button, so
    // only Send anyway reports the flag.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(dontShow) },
                modifier = Modifier.testTag("inscription_burn_confirm"),
            ) { Text("Send anyway") }
        },
        dismissButton = {
            TextButton(
                onClick = onCancel,
                modifier = Modifier.testTag("inscription_burn_cancel"),
            ) { Text("Cancel") }
        },
        title = { Text("⚠️") },
        modifier = Modifier.testTag("inscription_burn_sheet"),
        text = {
            Column(
                modifier = Modifier
                    .heightIn(max = 420.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The general warning comes first, in the danger colour, before the details for
                // each outpoint.
                Text(
                    stringResource(R.string.inscription_burn_body),
                    color = danger,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Warnings appear in list order; an empty list leaves only the general text, the
                // runes note and the checkbox.
                for (burn in burns) {
                    // Computed once per warning, so both headings below format the same outpoint
                    // text from OrdinalsBurn.shortOutpoint.
                    val op = OrdinalsBurn.shortOutpoint(burn.outpoint)
                    // Only two kinds produce text; any other kind falls into the empty branch and
                    // adds nothing for that warning.
                    when (burn.kind) {
                        InscriptionBurnKind.PARENT_REVEALS_INSCRIPTION -> {
                            Text(
                                stringResource(R.string.inscription_burn_parent_reveals, op),
                                color = textPrimary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // Each candidate id gets its own row; an empty candidate list shows
                            // only the heading.
                            for (id in burn.candidateIds) {
                                InscriptionBurnRow(id)
                            }
                            // The overflow line appears only for a positive count: a count of 3 is
                            // passed as the string "3" into the inscription_burn_more resource,
                            // while 0 or a negative value shows nothing.
                            val more = InscriptionBurnGate.hiddenCount(burn)
                            if (more > 0) {
                                Text(
                                    stringResource(R.string.inscription_burn_more, more.toString()),
                                    color = textMuted,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                        // This kind lists no inscription ids, only the outpoint text in its
                        // heading.
                        InscriptionBurnKind.NOT_INDEXED_YET -> {
                            Text(
                                stringResource(R.string.inscription_burn_not_indexed, op),
                                color = textPrimary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        else -> {}
                    }
                }
                // This closing note is shown on every call, whatever warnings the list holds.
                Text(
                    stringResource(R.string.inscription_burn_runes_safe),
                    color = textMuted,
                    style = MaterialTheme.typography.bodySmall,
                )
                // When false, the whole checkbox row is skipped while the rest of the warning
                // still shows.
                if (canOptOut) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Toggling writes straight to dontShow, which the confirm button reads at
                        // the moment it is clicked.
                        Checkbox(
                            checked = dontShow,
                            onCheckedChange = { dontShow = it },
                            modifier = Modifier.testTag("inscription_burn_dont_show"),
                        )
                        Text(
                            stringResource(R.string.inscription_burn_dont_show),
                            color = textPrimary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Draws one inscription line: a fixed 40 dp box on the glass background holding a question mark,
 * then the id text in monospace above a muted label from inscription_burn_preview_none.
 */
@Composable
private fun  InscriptionBurnRow(inscriptionId: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Placeholder thumbnail.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(glass, RoundedCornerShape(6.dp))
                .padding(2.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "?",
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.width(8.dp))
        // The weight gives this column all the width left after the 40 dp box and the 8 dp spacer,
        // so the text takes the rest of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            // The id is passed through OrdinalsIgnore.shortId before it is displayed, so the raw
            // string is not shown directly.
            Text(
                OrdinalsIgnore.shortId(inscriptionId),
                color = textPrimary,
                style = MaterialTheme.typography.bodySmall,
                fontFamily = FontFamily.Monospace,
            )
            Text(
                stringResource(R.string.inscription_burn_preview_none),
                color = textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
