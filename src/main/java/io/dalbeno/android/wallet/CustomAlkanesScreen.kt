package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.getGlass
import io.dalbeno.android.ui.getGlassRaised
import io.dalbeno.android.ui.getTextMuted
import io.dalbeno.android.ui.getTextPrimary
import io.dalbeno.android.ui.getFrost
import io.dalbeno.android.ui.getHairline
import io.dalbeno.android.ui.getDanger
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
    val scope = rememberCoroutineScope()
    // Collected as state, so adds and removes made on IO show here without a manual refresh.
    val list by CustomAlkanesCache.list.collectAsState()
    var addOpen by remember { mutableStateOf(false) }
    var removeTarget by remember { mutableStateOf<CustomAlkaneEntry?>(null) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(getGlass(), RoundedCornerShape(12.dp))
            .padding(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.settings_custom_alkanes_body),
                style = MaterialTheme.typography.bodySmall,
                color = getTextMuted(),
                modifier = Modifier.weight(1f),
            )
            IconButton(onClick = { addOpen = true }) {}
        }
    }
    Spacer(Modifier.height(10.dp))
    // An empty cache list shows a single hint box in place of rows.
    if (list.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(getGlass(), RoundedCornerShape(12.dp))
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(R.string.settings_custom_alkanes_empty),
                style = MaterialTheme.typography.bodySmall,
                color = getTextMuted(),
            )
        }
    } else {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            list.forEach { entry ->
                CustomAlkaneRow(entry) { removeTarget = entry }
            }
        }
    }
    if (addOpen) {
        AddCustomAlkaneDialog(
            network = network,
            onDismiss = { addOpen = false },
            onConfirm = { block, tx, alias ->
                scope.launch(Dispatchers.IO) {
                    // Best-effort: if the lookup fails, the entry is stored
                    // anyway with placeholder details.
                    val details = resolveAlkaneTokenLocal(ctx, "$block:$tx").getOrNull()
                        ?: synthAlkaneDetails(block, tx)
                    // The dialog closes as soon as the add is launched, so this write finishes on
                    // the IO thread after the dialog is gone. The list updates only when the cache
                    // emits. The entry always starts with correct = null, and a blank alias is
                    // stored as null, not as an empty string.
                    CustomAlkanesCache.add(
                        ctx,
                        CustomAlkaneEntry(
                            block = block,
                            tx = tx,
                            aliasOverride = alias.takeIf { it.isNotBlank() },
                            correct = null,
                            details = details,
                        ),
                    )
                }
                addOpen = false
            },
        )
    }
    // removeTarget is cleared at once, so the dialog closes before the removal by id has finished.
    // The body names the entry by alias, or by id when it has no alias.
    removeTarget?.let { target ->
        AlertDialog(
            onDismissRequest = { removeTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch(Dispatchers.IO) { CustomAlkanesCache.remove(ctx, target.id) }
                    removeTarget = null
                }) { Text("", color = getDanger()) }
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
            containerColor = getGlassRaised(),
        )
    }
}

@Composable
private fun CustomAlkaneRow(entry: CustomAlkaneEntry, onRemove: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(getGlass(), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            // Without an alias, the title falls back to the display symbol derived from the id.
            // The id line below always shows the raw "block:tx".
            Text(
                bitcoinSafeTitle(entry.alias ?: displaySymbolFor(entry.id), entry.id),
                style = MaterialTheme.typography.titleSmall,
                color = getTextPrimary(),
            )
            Text(
                entry.id,
                style = MaterialTheme.typography.labelSmall,
                color = getTextMuted(),
                fontFamily = FontFamily.Monospace,
            )
        }
        IconButton(onClick = onRemove) {}
    }
}

@Composable
private fun AddCustomAlkaneDialog(
    network: FfiNetwork,
    onDismiss: () -> Unit,
    onConfirm: (block: Int, tx: Long, alias: String) -> Unit,
) {
    val context = LocalContext.current
    var idText by remember { mutableStateOf("") }
    var aliasText by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    var loading by remember { mutableStateOf(false) }
    var preview by remember { mutableStateOf<AlkaneDetailsFfi?>(null) }

    /** Parse `"block:tx"` (with optional surrounding whitespace). Returns null
     *  on any shape / range problem. */
    fun parse(): Pair<Int, Long>? {
        // Accepts exactly one colon, with whitespace allowed around each half. For example, " 42 :
        // 7 " gives (42, 7L). "42:7:1", "42", a block above Int.MAX_VALUE and a tx above
        // Long.MAX_VALUE all give null.
        val parts = idText.trim().split(':')
        if (parts.size != 2) return null
        val block = parts[0].trim().toIntOrNull() ?: return null
        val txRaw = parts[1].trim().toLongOrNull() ?: return null
        // Negative parts parse as numbers, so they have to be rejected here. For example, "-1:7"
        // gives null.
        if (block < 0 || txRaw < 0L) return null
        return block to txRaw
    }

    // Recomputed from idText on every recomposition, so both button states follow the current text
    // with no extra state.
    val parsed = parse()
    val showPreview = preview != null
    // Fetch and confirm exclude each other. Fetch is possible only before a preview exists,
    // confirm only after one exists, and neither while a lookup is running.
    val canFetch = parsed != null && !loading && !showPreview
    val canConfirm = parsed != null && showPreview && !loading
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (!showPreview) {
                TextButton(
                    onClick = {
                        error = null
                        val (block, tx) = parsed ?: return@TextButton
                        loading = true
                        CoroutineScope(Dispatchers.IO).launch {
                            // Local-only preview.
                            val detRes: Result<AlkaneDetailsFfi?> = resolveAlkaneTokenLocal(context, "$block:$tx")
                            // State is written back on Main. Loading is cleared first so the
                            // spinner goes away on both success and failure.
                            withContext(Dispatchers.Main) {
                                loading = false
                                detRes.onSuccess { d ->
                                    if (d == null) {
                                        // A successful lookup with a null result means the id is
                                        // absent locally. It is shown as an error, and no
                                        // placeholder preview is created.
                                        error = context.getString(R.string.ffi_failed_format, "$block:$tx not found in local list")
                                    } else {
                                        preview = d
                                        // Pre-fills the alias with the symbol only when the user
                                        // has not typed one, so typed text is never overwritten.
                                        if (aliasText.isBlank()) aliasText = d.symbol
                                    }
                                }.onFailure { e -> error = context.getString(R.string.ffi_failed_format, e.message) }
                            }
                        }
                    },
                    enabled = canFetch,
                ) { Text("") }
            } else {
                // The alias is trimmed before confirm. A blank result becomes a null aliasOverride
                // on add.
                TextButton(
                    onClick = {
                        val (block, tx) = parsed ?: return@TextButton
                        onConfirm(block, tx, aliasText.trim())
                    },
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
                    color = getTextMuted(),
                )
                // Frost for the focused border and caret; hairline for the unfocused border.
                OutlinedTextField(
                    value = idText, onValueChange = { idText = it; error = null; preview = null },
                    placeholder = { Text("42:7", fontFamily = FontFamily.Monospace) },
                    enabled = !showPreview && !loading,
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = getTextPrimary(),
                        unfocusedTextColor = getTextPrimary(),
                        focusedBorderColor = getFrost(),
                        unfocusedBorderColor = getHairline(),
                        cursorColor = getFrost(),
                    ),
                    modifier = Modifier.fillMaxWidth(),
                )
                // The id field is disabled while a preview is shown. The previewed id therefore
                // stays the one that will be confirmed, and dismissing is the only way to change
                // it.
                if (showPreview) {
                    // showPreview was derived from preview being non-null earlier in this same
                    // composition.
                    val d = preview!!
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(getGlassRaised(), RoundedCornerShape(10.dp))
                            .padding(12.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Blank symbol or name shows a dash, so a row never renders empty.
                        PreviewKv(stringResource(R.string.settings_custom_alkanes_preview_symbol), d.symbol.ifBlank { "—" })
                        PreviewKv(stringResource(R.string.settings_custom_alkanes_preview_name), d.name.ifBlank { "—" })
                        PreviewKv(stringResource(R.string.settings_custom_alkanes_preview_kind), d.kind)
                        // totalSupply is a string in base units, scaled by decimals for display.
                        PreviewKv(stringResource(R.string.settings_custom_alkanes_preview_supply), formatTokenAmount(d.totalSupply, d.decimals))
                    }
                    // Alias field — only shown once a preview is loaded.
                    OutlinedTextField(
                        value = aliasText, onValueChange = { aliasText = it },
                        label = { Text(stringResource(R.string.settings_custom_alkanes_alias_label)) },
                        placeholder = { Text(stringResource(R.string.settings_custom_alkanes_alias_hint)) },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = getTextPrimary(),
                            unfocusedTextColor = getTextPrimary(),
                            focusedBorderColor = getFrost(),
                            unfocusedBorderColor = getHairline(),
                            cursorColor = getFrost(),
                        ),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Any edit to the id clears the error and the preview.
                if (error != null) Text(error!!, color = getDanger(), style = MaterialTheme.typography.bodySmall)
                if (loading) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        DalbenoSnowflake(size = 20.dp)
                    }
                }
            }
        },
        containerColor = getGlassRaised(),
    )
}

@Composable
private fun PreviewKv(label: String, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            label,
            style = MaterialTheme.typography.labelSmall,
            color = getTextMuted(),
            modifier = Modifier.width(80.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            value,
            style = MaterialTheme.typography.bodySmall,
            color = getTextPrimary(),
            fontFamily = FontFamily.Monospace,
            fontSize = 13.sp,
        )
    }
}

/** Placeholder details for an alkane whose details are unknown: empty
 *  strings, zero amounts and decimals 8. */
internal fun synthAlkaneDetails(block: Int, tx: Long): AlkaneDetailsFfi {
    // Keeps the id in the same "block:tx" form used for lookups. For example, (42, 7L) gives
    // "42:7". Every other field is empty, zero or null, so nothing real is claimed for an unknown
    // token.
    return AlkaneDetailsFfi(
        id = "$block:$tx",
        alkaneType = "UNSPECIFIED",
        symbol = "",
        name = "",
        decimals = 8u,
        totalMined = "0",
        totalBurned = "0",
        totalFees = "0",
        connectedPools = "0",
        totalSupply = "0",
        startDate = "",
        endDate = "",
        difficulty = "0",
        holderCount = "0",
        address = "",
        addressType = "",
        blockHeights = ByteArray(0),
        mintAmount = "",
        maxSupply = "",
        maxMints = 0uL,
        cap = "",
        price = null,
    )
}
