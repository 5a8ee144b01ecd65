/*
 * Shows the operator's custom alkanes, read from the list flow of CustomAlkanesCache, and lets
 * them add or remove entries. Adding goes through a dialog that parses a "block:tx" id, loads a
 * preview of the alkane's details, takes an optional alias and then hands block, tx and alias back
 * to the section. Removal asks for confirmation first. Both kinds of write are launched on
 * Dispatchers.IO, and the list redraws once the cache emits again. synthAlkaneDetails builds a
 * filled-in details object for an id whose real details are not known.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.accentContrast
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.danger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.AlkaneDetailsFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import kotlin.text.isBlank
import kotlin.text.split
import kotlin.text.toIntOrNull
import kotlin.text.toLongOrNull
import kotlin.text.trim

/**
 * "Custom alkanes" — lets the operator add their own alkane (by `block:tx`)
 * and remove it again. Entries are kept in [CustomAlkanesCache].
 */
@Composable
fun CustomAlkanesSection(
    ctx: Context,
    network: FfiNetwork,
) {
    // Launches the IO writes for add and remove. Its jobs are tied to this section and are
    // cancelled when the section leaves the composition.
    val scope = rememberCoroutineScope()
    // collectAsState() with no initial value works only on a StateFlow, so the first frame already
    // has the cache's current list. Each emission recomposes the list below.
    val list by CustomAlkanesCache.list.collectAsState()
    // Only controls whether the add dialog is shown. The dialog keeps its own field and preview
    // state, and that state is lost each time it closes.
    var addOpen by remember { mutableStateOf(false) }
    // Holds the entry that is waiting for confirmation. A non-null value opens the remove dialog
    // and null closes it, so at most one removal is pending at a time.
    var removeTarget by remember { mutableStateOf<CustomAlkaneEntry?>(null) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(12.dp))
            .padding(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.settings_custom_alkanes_body),
                style = MaterialTheme.typography.bodySmall,
                color = textMuted,
                modifier = Modifier.weight(1f),
            )
            // The fixed 72dp width gives the placeholder art a set size to fill. The Text's
            // weight(1f) then takes the rest of the row.
            IconButton(onClick = { addOpen = true }, modifier = Modifier.width(72.dp)) {
                PlaceholderButtonArt(R.drawable.custom_alkanes_add, stringResource(R.string.settings_custom_alkanes_add), accentContrast)
            }
        }
    }
    Spacer(Modifier.height(10.dp))
    // An empty cache shows a single centred message card instead of an empty column.
    if (list.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(12.dp))
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(R.string.settings_custom_alkanes_empty),
                style = MaterialTheme.typography.bodySmall,
                color = textMuted,
            )
        }
    } else {
        // Each row's remove callback only records that entry in removeTarget. Nothing is deleted
        // until the dialog below is confirmed.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            list.forEach { entry ->
                CustomAlkaneRow(entry) { removeTarget = entry }
            }
        }
    }
    // The section gets only the final block, tx and alias from the dialog. Parsing and the preview
    // lookup stay inside the dialog.
    if (addOpen) {
        AddCustomAlkaneDialog(
            network = network,
            onDismiss = { addOpen = false },
            onConfirm = { block, tx, alias ->
                // The dialog closes as soon as the add is launched, so this write finishes on the
                // IO thread after the dialog is gone. The list updates only when the cache emits.
                scope.launch(Dispatchers.IO) { upsertCustomAlkane(ctx, block, tx, alias) }
                addOpen = false
            },
        )
    }
    // Confirming launches the removal by target.id and clears removeTarget at once, so the dialog
    // closes before the IO work ends. The body names the alias, or the raw id when there is no
    // alias.
    removeTarget?.let { target ->
        AlertDialog(
            onDismissRequest = { removeTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch(Dispatchers.IO) { CustomAlkanesCache.remove(ctx, target.id) }
                    removeTarget = null
                }) { Text("", color = danger) }
            },
            dismissButton = {
                TextButton(onClick = { removeTarget = null }) { Text("") }
            },
            title = {},
            text = {
                Text(
                    stringResource(
                        R.string.settings_custom_alkanes_remove_body_format,
                        target.alias ?: target.id
                    ),
                )
            },
            containerColor = glassRaised,
        )
    }
}

/**
 * Draws one 56dp cached entry: a title with the id underneath, and a remove button whose click is
 * passed up unchanged to the caller.
 */
@Composable
private fun CustomAlkaneRow(entry: CustomAlkaneEntry, onRemove: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(glass, RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            // The alias is preferred. Without one, displaySymbolFor(entry.id) supplies the name,
            // and the result goes through bitcoinSafeTitle together with the id.
            Text(
                bitcoinSafeTitle(entry.alias ?: displaySymbolFor(entry.id), entry.id),
                style = MaterialTheme.typography.titleSmall,
                color = textPrimary,
            )
            // The raw "block:tx" id is always shown in monospace, so two entries with the same
            // title can still be told apart.
            Text(
                entry.id,
                style = MaterialTheme.typography.labelSmall,
                color = textMuted,
                fontFamily = FontFamily.Monospace,
            )
        }
        // Uses the same 72dp width and placeholder art as the add button, with the shared remove
        // string as its word.
        IconButton(onClick = onRemove, modifier = Modifier.width(72.dp)) {
            PlaceholderButtonArt(R.drawable.custom_alkanes_remove, stringResource(R.string.common_remove), textPrimary)
        }
    }
}

/** Placeholder art for a button that has no icon yet: a solid shape with the button's word on it. */
@Composable
private fun PlaceholderButtonArt(art: Int, word: String, wordColor: Color) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // FillBounds stretches the art to the full button box whatever its aspect ratio. It has no
        // content description because the word drawn over it carries the label.
        Image(painterResource(art), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
        Text(word, color = wordColor, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * Runs in two stages. First the user enters an id and fetches a preview, then with the preview
 * shown they may add an alias and confirm. The preview's presence decides which stage is active.
 */
@Composable
private fun AddCustomAlkaneDialog(
    network: FfiNetwork,
    onDismiss: () -> Unit,
    onConfirm: (block: Int, tx: Long, alias: String?) -> Unit,
) {
    val context = LocalContext.current
    // Each value is kept both as its MutableState holder and as a delegated var. The dialog reads
    // the vars, and the holders go to the handler builders so that those handlers write the same
    // state the dialog draws from.
    val idTextState = remember { mutableStateOf("") }
    var idText by idTextState
    val aliasTextState = remember { mutableStateOf("") }
    var aliasText by aliasTextState
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    val loadingState = remember { mutableStateOf(false) }
    var loading by loadingState
    val previewState = remember { mutableStateOf<AlkaneDetailsFfi?>(null) }
    var preview by previewState

    /** Parse `"block:tx"` (with optional surrounding whitespace). Returns null
     *  on any shape / range problem. */
    fun parse(): Pair<Int, Long>? {
        // Trimming before the split and trimming each part allows spaces around the colon. For
        // example, " 42 : 7 " becomes ["42 ", " 7"] and then (42, 7L).
        val parts = idText.trim().split(':')
        // Missing or extra colons both fail here. "42" gives 1 part and "42:7:1" gives 3 parts, so
        // each returns null.
        if (parts.size != 2) return null
        // toIntOrNull returns null for text that is not a number and for values outside Int.
        // "3000000000:1" therefore fails here, while the tx part below can go up to Long's range.
        val block = parts[0].trim().toIntOrNull() ?: return null
        val txRaw = parts[1].trim().toLongOrNull() ?: return null
        // Negative values parse successfully but are rejected here. "-1:5" gives block -1 and
        // returns null.
        if (block < 0 || txRaw < 0L) return null
        return block to txRaw
    }

    // Parsing runs again on every recomposition, so the buttons are enabled or disabled according
    // to each keystroke.
    val parsed = parse()
    val showPreview = preview != null
    // Fetching is allowed only for a valid id with no lookup in progress and no preview yet. Once
    // a preview exists, this button is replaced by the confirm button.
    val canFetch = parsed != null && !loading && !showPreview
    // Confirm needs the id to still parse, a loaded preview and no lookup in progress.
    val canConfirm = parsed != null && showPreview && !loading
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (!showPreview) {
                // The lookup handler is built during composition from the current parse result and
                // is given the loading, preview, alias and error holders, so it can change each of
                // those states.
                TextButton(
                    onClick = AddCustomAlkaneLookup(parsed, context, network, loadingState, previewState, aliasTextState, errorState),
                    enabled = canFetch,
                ) { Text("") }
            } else {
                // The alias is trimmed before confirm. A blank result becomes a null alias on add.
                TextButton(
                    onClick = AddCustomAlkaneConfirm(parsed, onConfirm, aliasTextState),
                    enabled = canConfirm,
                ) { Text("") }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("") }
        },
        title = {},
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    stringResource(R.string.settings_custom_alkanes_add_body),
                    style = MaterialTheme.typography.bodySmall,
                    color = textMuted,
                )
                // Frost for the focused border and caret; hairline for the unfocused border.
                OutlinedTextField(
                    value = idText, onValueChange = AddCustomAlkaneIdChange(idTextState, previewState, errorState),
                    placeholder = { Text("42:7", fontFamily = FontFamily.Monospace) },
                    enabled = !showPreview && !loading,
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = textPrimary,
                        unfocusedTextColor = textPrimary,
                        focusedBorderColor = frost,
                        unfocusedBorderColor = hairline,
                        cursorColor = frost,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                )
                if (showPreview) {
                    // showPreview was computed as preview != null. The !! is needed because a
                    // delegated local var cannot be smart cast.
                    val d = preview!!
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(glassRaised, RoundedCornerShape(10.dp))
                            .padding(12.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A blank symbol or name is shown as an em dash so the row is never left
                        // empty. kind is shown as it is.
                        PreviewKv(stringResource(R.string.settings_custom_alkanes_preview_symbol), d.symbol.ifBlank { "—" })
                        PreviewKv(stringResource(R.string.settings_custom_alkanes_preview_name), d.name.ifBlank { "—" })
                        PreviewKv(stringResource(R.string.settings_custom_alkanes_preview_kind), d.kind)
                        // totalSupply is a string. It is formatted with the alkane's decimals
                        // converted to Int.
                        PreviewKv(stringResource(R.string.settings_custom_alkanes_preview_supply), formatTokenAmount(d.totalSupply, d.decimals.toInt()))
                    }
                    // Alias field — only shown once a preview is loaded.
                    OutlinedTextField(
                        value = aliasText, onValueChange = AddCustomAlkaneAliasChange(aliasTextState),
                        label = { Text(stringResource(R.string.settings_custom_alkanes_alias_label)) },
                        placeholder = { Text(stringResource(R.string.settings_custom_alkanes_alias_hint)) },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = textPrimary,
                            unfocusedTextColor = textPrimary,
                            focusedBorderColor = frost,
                            unfocusedBorderColor = hairline,
                            cursorColor = frost,
                        ),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Like the preview above, error is a delegated var, so the null check does not
                // smart cast it and !! is required.
                if (error != null) Text(error!!, color = danger, style = MaterialTheme.typography.bodySmall)
                // The spinner appears below any error while a lookup runs. During that time the id
                // field and both action buttons are disabled.
                if (loading) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        DalbenoSnowflake(size = 20.dp)
                    }
                }
            }
        },
        containerColor = glassRaised,
    )
}

/**
 * The fixed 80dp label column lines up the values of all preview rows.
 */
@Composable
private fun PreviewKv(label: String, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            label,
            style = MaterialTheme.typography.labelSmall,
            color = textMuted,
            modifier = Modifier.width(80.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            value,
            style = MaterialTheme.typography.bodySmall,
            color = textPrimary,
            fontFamily = FontFamily.Monospace,
            fontSize = 13.sp,
        )
    }
}

/** Placeholder details for an alkane whose details are unknown: empty
 *  strings, zero amounts and decimals 8. */
internal fun synthAlkaneDetails(block: Int, tx: Long): AlkaneDetailsFfi {
    // The id is built as "$block:$tx", the same shape the dialog parses, so (42, 7L) gives "42:7".
    // Numeric amounts are the string "0", other text fields are empty, the logo is an empty byte
    // array and fetchedAtTip is 0.
    return AlkaneDetailsFfi(
        id = "$block:$tx",
        kind = "UNSPECIFIED",
        symbol = "",
        name = "",
        decimals = 8u,
        totalSupply = "0",
        cap = "",
        minted = "0",
        valuePerMint = "",
        premine = "0",
        lpTokenA = "",
        lpTokenB = "",
        lpReserveA = "0",
        lpReserveB = "0",
        lpSymbolA = "",
        lpSymbolB = "",
        logoBytes = ByteArray(0),
        logoMime = "",
        espoUrl = "",
        fetchedAtTip = 0uL,
        blurb = "",
    )
}
