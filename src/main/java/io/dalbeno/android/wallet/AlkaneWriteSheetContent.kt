/*
 * Renders the scrollable body of a sheet that calls one contract opcode on a target, with optional
 * alkanes attached. All state is hoisted into the passed-in MutableStates and SnapshotStateList,
 * so this composable only reads them and writes them from callbacks. stageState picks what appears
 * under the fee section: Form leads through runEstimate to a Quoted preview, which TxPreviewHost
 * signs and broadcasts, ending in Done or Failed. Two confirmations can stand in the way. A call
 * with no alkanes opens UnpaidBurnDialog, and a quote that burns inscriptions opens
 * InscriptionBurnSheet. An approve hold for the same target and opcode disables the Preview sign
 * button.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Scrollable body of the alkane write sheet. */
@Composable
internal fun AlkaneWriteSheetContent(
    rows: SnapshotStateList<WriteAlkaneRow>,
    feeEstimates: FeeEstimates?,
    feeRead: FeeEstimatesRead,
    target: String,
    opcode: Long,
    walletTaproot: String?,
    network: FfiNetwork,
    onBroadcasted: (String) -> Unit,
    onClose: () -> Unit,
    methodName: String,
    cellpack: List<String>,
    feeRateState: MutableState<String>,
    feeSeededState: MutableState<Boolean>,
    stageState: MutableState<WriteStage>,
    unpaidAskState: MutableState<Boolean>,
    scope: CoroutineScope,
    getPhrase: () -> String,
    address: String,
    kind: FfiAddressKind,
    subaccount: Int,
    burnWarnOnState: MutableState<Boolean>,
    burnAckState: MutableState<String?>,
    ctx: Context,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // header: title and subtitle, close button
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // opcode is a Long but is shown through toULong, so a value with the high bit set
                // prints unsigned: -1 shows as 18446744073709551615.
                Text(
                    "Write \u00b7 opcode ${opcode.toULong()}",
                    color = textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                )
                // An empty methodName falls back to the opcode text, so the subtitle line is never
                // blank.
                Text(
                    methodName.ifEmpty { "opcode ${opcode.toULong()}" },
                    color = textMuted,
                    fontSize = 11.sp,
                )
            }
            IconButton(onClick = onClose) { Text("\u2715", color = textMuted) }
        }

        // cellpack preview: the raw words as [a, b, c, …]
        Spacer(Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(10.dp))
                .padding(10.dp),
        ) {
            Column {
                Text("cellpack", color = textFaded, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(2.dp))
                // The words are shown as given, joined by commas. An empty cellpack renders as "[
                // ]".
                Text(
                    "[ ${cellpack.joinToString(", ")} ]",
                    color = frostBright,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 12.sp,
                )
            }
        }

        // Send-alkanes editor.
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Alkanes to send",
                color = textPrimary,
                fontWeight = FontWeight.SemiBold,
                fontSize = 13.sp,
            )
            Spacer(Modifier.weight(1f))
            // Adds a blank row to the SnapshotStateList, which recomposes the editor list below.
            TextButton(onClick = { rows.add(WriteAlkaneRow()) }) {
                Text("+ Add alkane", color = frostBright, fontSize = 12.sp)
            }
        }

        if (rows.isEmpty()) {
            Text("No alkanes — pure contract call.", color = textFaded, fontSize = 11.sp)
        } else {
            // Each editor's remove callback captures its index i from this composition and removes
            // the row at that position.
            rows.forEachIndexed { i, _ ->
                WriteAlkaneRowEditor(network, rows[i]) { rows.removeAt(i) }
                Spacer(Modifier.height(6.dp))
            }
        }

        // ── fee rate ──
        Spacer(Modifier.height(12.dp))
        // The fee string is read once so the chips and the text field show the same value during
        // this composition.
        val frStr = feeRateState.value
        // Picking a chip sets the rate and sets feeSeededState to true, exactly as typing in the
        // field does.
        FeeRateChips(frStr, { feeRateState.value = it; feeSeededState.value = true }, feeEstimates)
        // The note appears only when the typed rate does not parse and fee estimates could not be
        // read, so the user has nothing to fall back on but a manual entry.
        if (FeeSeed.parse(feeRateState.value) == null && feeRead.unavailable) {
            FeePickRequiredNote()
        }
        // normalizeDecimalInput receives both the previous and the proposed text and decides what
        // is stored.
        OutlinedTextField(
            value = frStr,
            onValueChange = { feeRateState.value = normalizeDecimalInput(feeRateState.value, it); feeSeededState.value = true },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text("Fee rate (sat/vB)", fontSize = 11.sp) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
            ),
        )

        // ── approve hold for this target and opcode ──
        Spacer(Modifier.height(12.dp))
        // The hold id is built from the target and the opcode's unsigned decimal string. The same
        // id is later passed to ApproveHold.mark, so a possibly-sent write blocks repeats of that
        // exact call.
        val holdId = ApproveHold.write(target, opcode.toULong().toString())
        // A non-null hold shows ApproveHoldCard and disables Preview sign. Both the Form and
        // Quoted branches read this value.
        val held = approveHoldOf(holdId)
        val stage = stageState.value

        when (stage) {
            is WriteStage.Form -> {
                if (held != null) {
                    ApproveHoldCard(holdId, held)
                    Spacer(Modifier.height(12.dp))
                }
                // Preview sign stays disabled until the fee text parses through FeeSeed.
                val seedOk = FeeSeed.parse(feeRateState.value) != null
                Button(
                    onClick = {
                        // Calling without any alkanes attached asks for confirmation first.
                        if (burnWarnOnState.value && rows.isEmpty() && burnAckState.value != target) {
                            unpaidAskState.value = true
                        } else {
                            // subaccount is passed as UInt and opcode as ULong. The fee, stage and
                            // rows are passed as live state, not copied values.
                            runEstimate(
                                target, opcode.toULong(), scope, feeRateState, stageState, network,
                                getPhrase, address, kind, subaccount.toUInt(), cellpack, rows,
                            )
                        }
                    },
                    enabled = seedOk && held == null,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(14.dp),
                ) { Text("Preview sign", fontWeight = FontWeight.Bold, fontSize = 15.sp) }
            }
            is WriteStage.Estimating -> Text(
                "Estimating\u2026",
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                color = textMuted,
                fontSize = 13.sp,
            )
            is WriteStage.Quoted -> {
                // Inscription-burn confirmation before signing, shown ahead of TxPreviewHost.
                val writeBurns = stage.quote.inscriptionBurns
                // The sheet stays up while the quote needs confirmation and its txid is not the
                // acknowledged one. Confirming stores that txid, so the next recomposition hides
                // the sheet.
                if (InscriptionBurnGate.needsConfirm(writeBurns, burnWarnOnState.value)
                    && burnAckState.value != stage.quote.unsignedTxid
                ) {
                    InscriptionBurnSheet(
                        burns = writeBurns,
                        onConfirm = { dontAskAgain ->
                            if (dontAskAgain) {
                                // With "don't ask again" checked, warnings are switched off for
                                // this network and taproot address. Only then is the in-memory
                                // flag cleared, so later quotes pass the gate.
                                InscriptionBurnWarnStore.setEnabled(ctx, network, walletTaproot, false)
                                burnWarnOnState.value = false
                            }
                            burnAckState.value = stage.quote.unsignedTxid
                        },
                        onCancel = { stageState.value = WriteStage.Form },
                        // Opting out needs the wallet's taproot address.
                        canOptOut = !walletTaproot.isNullOrEmpty(),
                    )
                }
                // Signing is enabled only when canSign agrees that this quote's burns are cleared
                // by the disabled warnings or by the stored acknowledgement.
                val burnClear = InscriptionBurnGate.canSign(
                    writeBurns, burnWarnOnState.value, burnAckState.value,
                    stage.quote.unsignedTxid,
                )
                // Editing returns to Form. The rows and fee rate live outside this stage, so they
                // are kept.
                TxPreviewHost(
                    network = network,
                    psbtHex = stage.quote.psbtHex,
                    approveLabel = "Sign & broadcast",
                    onEdit = { stageState.value = WriteStage.Form },
                    broadcast = BroadcastArbTx(network, getPhrase, address, stage, kind, subaccount),
                    // History label naming the target and opcode.
                    label = "Execute $target \u00b7 op ${opcode.toULong()}",
                    onBroadcasted = { txid -> stageState.value = WriteStage.Done(txid); onBroadcasted(txid) },
                    quoteHeader = { WriteQuoteSummary(stage)() },
                    signEnabled = burnClear,
                    failureIds = ApproveIds(
                        ownTxids = listOf(stage.quote.unsignedTxid),
                    ),
                    onMaybeSent = { txids -> ApproveHold.mark(holdId, txids) },
                )
            }
            is WriteStage.Broadcasting -> Text(
                "Broadcasting\u2026",
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                color = textMuted,
                fontSize = 13.sp,
            )
            is WriteStage.Done -> {
                // "Broadcast" title, txid, and a Done button that closes the sheet
                Column {
                    // The txid comes from the Done stage and is shown in monospace so it can be
                    // read exactly.
                    Text("Broadcast", color = frostBright, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "txid: ${stage.txid}",
                        color = textMuted,
                        fontFamily = FontFamily.Monospace,
                        fontSize = 11.sp,
                    )
                    Spacer(Modifier.height(8.dp))
                    Button(
                        onClick = onClose,
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        shape = RoundedCornerShape(14.dp),
                    ) { Text("Done", fontWeight = FontWeight.Bold, fontSize = 15.sp) }
                }
            }
            is WriteStage.Failed -> {
                // copyable error text and a Retry button
                Column {
                    // Retry only returns to Form. The rows, fee rate and burn acknowledgements are
                    // left as they were.
                    CopyableErrorText(stage.message, title = "Write failed")
                    Spacer(Modifier.height(8.dp))
                    Button(
                        onClick = { stageState.value = WriteStage.Form },
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        shape = RoundedCornerShape(14.dp),
                    ) { Text("Retry", fontWeight = FontWeight.Bold, fontSize = 15.sp) }
                }
            }
        }

        // ── unpaid-burn confirmation ──
        if (unpaidAskState.value) {
            // Confirming records the target as acknowledged, so a later press of Preview sign
            // skips this dialog. It then starts the same estimate that the Form button would.
            UnpaidBurnDialog(
                onDismiss = { unpaidAskState.value = false },
                onConfirm = {
                    unpaidAskState.value = false
                    burnAckState.value = target
                    runEstimate(
                        target, opcode.toULong(), scope, feeRateState, stageState, network,
                        getPhrase, address, kind, subaccount.toUInt(), cellpack, rows,
                    )
                },
            )
        }

        // Trailing space keeps the last control clear of the sheet's bottom edge.
        Spacer(Modifier.height(16.dp))
    }
}
