/*
 * Shows a full-screen dialog that lets the user call an alkane contract method, attach alkane
 * amounts to the call, choose a fee rate and ask for a fee quote. The attached rows, fee text and
 * stage live in remembered Compose state. Pressing estimate hands this state to runEstimate, which
 * turns the cellpack and rows into an ArbTxSpec and calls estimateArbitraryTx inside a coroutine.
 * The quote or the error is written back into the stage state, and the sheet shows it as a status
 * line. When the burn warning is on and no alkanes are attached, the user must accept a
 * confirmation dialog before the estimate runs.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.dalbeno.android.ui.canvasRise
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.ArbEdict
import uniffi.dalbeno_wallet_ffi.ArbProtostone
import uniffi.dalbeno_wallet_ffi.ArbTxSpec
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.estimateArbitraryTx

// ---------------------------------------------------------------------------
// Sheet
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlkaneWriteSheet(
    network: FfiNetwork,
    target: String,
    opcode: ULong,
    methodName: String,
    paramValues: List<String>,
    address: String,
    kind: FfiAddressKind,
    subaccount: UInt,
    getPhrase: () -> String,
    onClose: () -> Unit,
    onBroadcasted: (String) -> Unit,
    walletTaproot: String? = LocalBurnWarnWallet.current,
) {
    // The context is needed below to look up the burn-warning setting from
    // InscriptionBurnWarnStore.
    val ctx = LocalContext.current
    // This scope is tied to the composable, so estimates launched in it are cancelled when the
    // sheet leaves composition.
    val scope = rememberCoroutineScope()
    rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // These are the alkane rows attached to the call. Each one becomes an edict in buildEdicts,
    // and the row editors change rows in place.
    val rows = remember { mutableStateListOf<WriteAlkaneRow>() }
    val feeRate = remember { mutableStateOf("") }
    // This is set once a seeded value has been written, so later fee-estimate reads do not
    // overwrite the field again.
    val feeSeeded = remember { mutableStateOf(false) }
    // The stage drives the status text and disables the estimate button while it is Estimating.
    // runEstimate moves it to Estimating and then to Quoted or Failed.
    val stage = remember { mutableStateOf<WriteStage>(WriteStage.Form) }
    // True while the no-alkanes confirmation dialog is showing.
    val unpaidAsk = remember { mutableStateOf(false) }
    // Keyed on network and wallet, so the setting is read again whenever either one changes.
    val burnWarnOn = remember(network, walletTaproot) {
        mutableStateOf(InscriptionBurnWarnStore.enabled(ctx, network, walletTaproot))
    }
    // Holds the target the user last confirmed an unpaid call for. While it equals the current
    // target, estimating with no rows skips the prompt.
    val burnAck = remember { mutableStateOf<String?>(null) }
    // These are the fee estimates for the network. The LaunchedEffect below runs again whenever
    // this value changes.
    val feeRead = rememberFeeEstimatesRead(network)

    // Seed the fee field once from the fetched estimates, unless the user already typed one.
    LaunchedEffect(feeRead) {
        // Both checks are needed. feeSeeded stops seeding again after the first success, and the
        // blank check keeps any value the user typed before the estimates arrived. If seedText
        // returns null the flag stays false, so a later feeRead can still seed the field.
        if (!feeSeeded.value && feeRate.value.isBlank()) {
            val seeded = FeeSeed.seedText(feeRead.estimates)
            if (seeded != null) {
                feeRate.value = seeded
                feeSeeded.value = true
            }
        }
    }

    // Recomputed only when target, opcode or params change. The same list is shown in the cellpack
    // row and passed to runEstimate.
    val cellpack = remember(target, opcode, paramValues) { buildCellpack(target, opcode, paramValues) }

    // usePlatformDefaultWidth = false lets the Surface below fill the whole screen width instead
    // of the platform's dialog width.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(modifier = Modifier.fillMaxSize(), color = canvasRise) {
            // The sheet body: alkanes to send, fee, estimate, preview, sign and broadcast; it
            // also draws the unpaid-call confirmation.
            AlkaneWriteSheetContent(
                rows, feeRead.estimates, feeRead, target, opcode.toLong(), walletTaproot, network,
                onBroadcasted, onClose, methodName, cellpack, feeRate, feeSeeded, stage, unpaidAsk,
                scope, getPhrase, address, kind, subaccount.toInt(), burnWarnOn, burnAck, ctx,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Tx construction helpers
// ---------------------------------------------------------------------------

/**
 * Build the cellpack vec: `[block, tx, opcode, param*]`. The target prefixes
 * the opcode + params only when it parses as `{block}:{tx}`; blank params are
 * dropped.
 */
private fun buildCellpack(target: String, opcode: ULong, params: List<String>): List<String> =
    buildList {
        // Example: target "2:16", opcode 77 and params ["", " 5 "] give ["2", "16", "77", "5"]. A
        // target of "2:x" or "abc" fails the check and gives ["77", "5"].
        val parts = target.split(':')
        // Both halves must parse as ULong after trimming. A target with more than one colon splits
        // into more than two parts, so it is left out.
        if (parts.size == 2 && parts[0].trim().toULongOrNull() != null &&
            parts[1].trim().toULongOrNull() != null
        ) {
            add(parts[0].trim())
            add(parts[1].trim())
        }
        // The opcode is always added, even when the target prefix is skipped.
        add(opcode.toString())
        for (p in params) {
            val t = p.trim()
            if (t.isNotEmpty()) add(t)
        }
    }

// Rows with an unparseable id or an empty/zero amount are skipped.
private fun buildEdicts(rows: SnapshotStateList<WriteAlkaneRow>): List<ArbEdict> =
    rows.mapNotNull { row ->
        val id = parseAlkaneIdLocal(row.id.trim()) ?: return@mapNotNull null
        // Ids go through parseAlkaneIdLocal, so an id whose block is above the UInt range is also
        // dropped here.
        val amt = row.amount.trim()
        // Only an empty string or the literal "0" is skipped. Text such as "00" or "0.0" is passed
        // on unchanged.
        if (amt.isEmpty() || amt == "0") return@mapNotNull null
        // Every edict sends its amount to output 0 with no refund pointer. The amount stays the
        // string the user typed.
        ArbEdict(id = id, amount = amt, outputIdx = 0u)
    }

private fun buildSpec(
    cellpack: List<String>,
    rows: SnapshotStateList<WriteAlkaneRow>,
    fee: Float,
): ArbTxSpec {
    val edicts = buildEdicts(rows)
    // A single protostone carries the cellpack and all edicts, with pointer and refund left
    // unset.
    val protostone = ArbProtostone(
        cellpack = cellpack,
        pointer = null,
        refund = null,
        edicts = edicts,
    )
    // The spec has no outputs, passes the same edict list as inputEdicts, and carries the fee
    // rate that runEstimate parsed.
    return ArbTxSpec(
        outputs = emptyList(),
        inputEdicts = edicts,
        protostones = listOf(protostone),
        feeRateSatPerVb = fee,
        outerPointer = null,
    )
}

// ---------------------------------------------------------------------------
// Estimate flow
// ---------------------------------------------------------------------------

internal fun runEstimate(
    target: String, opcode: ULong, scope: CoroutineScope,
    feeRate: MutableState<String>, stage: MutableState<WriteStage>,
    network: FfiNetwork, getPhrase: () -> String,
    address: String, kind: FfiAddressKind, subaccount: UInt,
    cellpack: List<String>, rows: SnapshotStateList<WriteAlkaneRow>,
) {
    // If ApproveHold.of returns a non-null value for this target and opcode, the function returns
    // without touching the stage, so pressing the button shows no change.
    if (ApproveHold.of(ApproveHold.write(target, opcode.toString())) != null) return
    // Fee text that does not parse also returns silently and leaves the stage as it was.
    val fee = FeeSeed.parse(feeRate.value) ?: return
    // The stage is set before launching, so the button stays disabled for the whole request.
    stage.value = WriteStage.Estimating
    scope.launch {
        try {
            // The spec is built inside the coroutine from the rows as they are at that moment, not
            // from when the button was pressed.
            val spec = buildSpec(cellpack, rows, fee)
            // getPhrase is called only here, once a request is actually made.
            val quote = estimateArbitraryTx(network, getPhrase(), address, spec, kind, subaccount)
            // The spec that produced the quote is stored with it, so anything reading the Quoted
            // stage gets the two together.
            stage.value = WriteStage.Quoted(quote, spec)
        } catch (e: Throwable) {
            // Any throwable, including one from buildSpec, ends in Failed. A null message becomes
            // the generic text.
            stage.value = WriteStage.Failed(e.message ?: "estimate failed")
        }
    }
}

// ---------------------------------------------------------------------------
// Unpaid-ask
// ---------------------------------------------------------------------------

@Composable
internal fun UnpaidBurnDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The dismiss request and the cancel button both only call onDismiss. Only the continue button
    // runs onConfirm.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = onConfirm) { Text("continue") }
        },
        dismissButton = {
            androidx.compose.material3.TextButton(onClick = onDismiss) { Text("cancel") }
        },
        title = { Text("No alkanes attached") },
        text = { Text("This call sends no alkanes to the contract. Continue anyway?") },
    )
}

// ---------------------------------------------------------------------------
// Row editor — pick + amount
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WriteAlkaneRowEditor(network: FfiNetwork, row: WriteAlkaneRow, onRemove: () -> Unit) {
    // Each row editor keeps its own picker visibility, so every row opens its own sheet.
    var showPicker by remember { mutableStateOf(false) }
    val pickerSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(io.dalbeno.android.ui.glass, RoundedCornerShape(10.dp))
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Tappable alkane token-chip card.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(48.dp)
                .background(io.dalbeno.android.ui.glassRaised, RoundedCornerShape(8.dp))
                .clickable { showPicker = true }
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Column {
                // Until an id is picked, the chip shows the placeholder in a faded color and hides
                // the id line.
                val label = if (row.id.isBlank()) "pick alkane" else displaySymbolFor(row.id)
                Text(
                    label,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall,
                    color = if (row.id.isBlank()) io.dalbeno.android.ui.textFaded
                            else io.dalbeno.android.ui.textPrimary,
                )
                if (row.id.isNotBlank()) {
                    Text(
                        row.id,
                        color = io.dalbeno.android.ui.textMuted,
                        fontSize = 9.sp,
                        fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                    )
                }
            }
        }
        Spacer(Modifier.width(6.dp))
        // Amount text goes through normalizeDecimalInput and is then stripped to digits and dots,
        // so the stored value holds only those characters.
        OutlinedTextField(
            value = row.amount,
            onValueChange = {
                row.amount = normalizeDecimalInput(row.amount, it)
                    .filter { c -> c.isDigit() || c == '.' }
            },
            modifier = Modifier.width(110.dp),
            textStyle = MaterialTheme.typography.bodySmall.copy(
                fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
            ),
            label = { Text("amount") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        // Removing calls back to the sheet, which deletes this row from its list.
        IconButton(onClick = onRemove) { Text("\u2715", color = io.dalbeno.android.ui.textMuted) }
    }

    if (showPicker) {
        ModalBottomSheet(
            onDismissRequest = { showPicker = false },
            sheetState = pickerSheet,
            containerColor = io.dalbeno.android.ui.canvasRise,
            tonalElevation = 0.dp,
        ) {
            AssetPicker(
                "Add alkane",
                emptyMap(),
                { sym ->
                    val alkaneId = SendAssetRegistry.resolveAlkaneId(sym).orEmpty()
                    if (alkaneId.isNotBlank()) {
                        row.id = alkaneId
                    }
                    showPicker = false
                },
                allowAllMainnetAlkanes = true,
                showCustomIcon = true,
                alkanesOnly = true,
                network = network,
            )
        }
    }
}

@Composable
internal fun WriteQuoteRow(label: String, value: String) {
    // Label and value sit at opposite ends of the row. The value is monospace, so ids and cellpack
    // numbers line up.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(label, color = io.dalbeno.android.ui.textMuted, fontSize = 11.sp)
        Text(value, color = io.dalbeno.android.ui.textPrimary, fontSize = 11.sp,
            fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace)
    }
}

/**
 * Parses "block:tx", where block must fit UInt and tx must fit ULong. For example, "2:16" gives
 * AlkaneId(2u, 16uL). "5000000000:1" returns null because the block is above UInt's maximum of
 * 4294967295, and "2:16:1" returns null because it has three parts.
 */
private fun parseAlkaneIdLocal(s: String): AlkaneId? {
    val parts = s.split(":")
    if (parts.size != 2) return null
    val block = parts[0].trim().toUIntOrNull() ?: return null
    val tx = parts[1].trim().toULongOrNull() ?: return null
    return AlkaneId(block = block, tx = tx)
}
