/*
 * Shows the detail screen for one transaction, plus the helpers that draw and format it.
 * TxDetailScreen starts from the list row's block, time and delta, shows a cached TxDetail if one
 * exists, then fetches a fresh one whenever the realtime chain tip moves and saves it back; the
 * loaded detail then replaces those starting values. Inputs, outputs and protostones are drawn as
 * cards through IoCard, IoLine, FieldRow and FlowRow, and small formatters turn sats, timestamps
 * and pointer targets into text. While the transaction is unconfirmed and its raw hex is known,
 * SpeedupCard and OverwriteCard each quote a replacement first and then confirm it with the phrase
 * from pinProvider. Their main buttons are disabled while SendsInFlight holds a replacement for
 * the txid.
 */
package io.dalbeno.android.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.BridgeOpStatusFfi
import uniffi.dalbeno_wallet_ffi.CancelQuote
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.SpeedupQuote
import uniffi.dalbeno_wallet_ffi.TxDetail
import uniffi.dalbeno_wallet_ffi.TxInput
import uniffi.dalbeno_wallet_ffi.TxOutput
import uniffi.dalbeno_wallet_ffi.TxProtostone
import uniffi.dalbeno_wallet_ffi.broadcastSpeedup
import uniffi.dalbeno_wallet_ffi.estimateCancel
import uniffi.dalbeno_wallet_ffi.estimateSpeedup
import uniffi.dalbeno_wallet_ffi.fetchRawTxHex
import uniffi.dalbeno_wallet_ffi.fetchTxDetail
import uniffi.dalbeno_wallet_ffi.pendingTxRawHex

/**
 * One transaction: its fields (status, block, fee, size, net BTC delta, confirmations), its
 * inputs, outputs and protostones, a bridge operation it belongs to, and an explorer link.
 * While it is unconfirmed and the wallet is unlocked ([pinProvider] gives the phrase) it can be
 * sped up (RBF to a higher rate) or cancelled (its inputs sent back to the wallet).
 * [initialBlock], [initialTs] and [initialDelta] come from the list row that opened it and
 * stand in until the detail loads; a zero delta is worked out from [ownAddresses].
 */
@Composable
fun TxDetailScreen(
    txid: String,
    initialBlock: Long,
    initialTs: Long,
    initialDelta: Long,
    network: FfiNetwork,
    onBack: () -> Unit,
    pinProvider: () -> String? = TxDetailScreenNullProvider,
    onSent: (String) -> Unit = TxDetailScreenStringCallbackOne,
    onOpenTx: (String) -> Unit = TxDetailScreenStringCallbackTwo,
    onOpenAddress: (String) -> Unit = TxDetailScreenStringCallbackThree,
    ownAddresses: Set<String> = emptySet(),
    realtime: RealtimeViewModel,
) {
    // ctx serves three purposes: the detail cache, the clipboard in copyable rows, and starting
    // the explorer activity.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val liveState = realtime.state.collectAsState()
    // The per-transaction state is keyed on txid, so opening another transaction in the same slot
    // starts again from empty, with no detail, no raw hex and no bridge status.
    val detailState = remember(txid) { mutableStateOf<TxDetail?>(null) }
    var loadFailed by remember(txid) { mutableStateOf(false) }
    val bridgeOpTracked = remember(txid) { mutableStateOf(false) }
    val bridgeOpRefreshing = remember(txid) { mutableStateOf(false) }
    val bridgeOp = remember(txid) { mutableStateOf<BridgeOpStatusFfi?>(null) }
    // The raw hex is what SpeedupCard and OverwriteCard work from. While it stays null, neither
    // card is shown.
    var rawHex by remember(txid) { mutableStateOf<String?>(null) }
    // Reload when the chain tip moves, so the confirmation count and the status follow it.
    val tip = liveState.value?.metashrewHeight
    // The effect restarts on each new tip. A null tip, such as before the realtime state arrives,
    // still runs it once.
    LaunchedEffect(network, txid, tip) {
        // The cache is read only while nothing is shown yet, so a later tip change never swaps a
        // fetched detail for an older cached copy. A cache error counts as a miss.
        if (detailState.value == null) runCatching { TxDetailCache.load(ctx, network, txid) }.getOrNull()?.let { detailState.value = it }
        // A fresh fetch always overwrites what is shown. It is then written back to the cache, and
        // a failed write is ignored, so the screen still updates.
        runCatching { fetchTxDetail(network, txid) }
            .onSuccess { d ->
                detailState.value = d
                loadFailed = false
                runCatching { TxDetailCache.save(ctx, network, d) }
            }
            .onFailure { loadFailed = detailState.value == null }
        // The raw hex is fetched only for a transaction that is not known to be confirmed, and
        // only once per txid. If the network fetch fails, the locally kept copy of a pending send
        // is tried next.
        if (detailState.value?.confirmed != true && rawHex == null) {
            rawHex = runCatching { fetchRawTxHex(network, txid) }.getOrNull()
                ?: runCatching { pendingTxRawHex(txid) }.getOrNull()
        }
    }
    // The bridge operation is looked up once per network and txid. It is not repeated on each tip
    // change, and the refresh button below repeats it on demand.
    LaunchedEffect(network, txid) { refreshBridgeOp(network, txid, bridgeOpTracked, bridgeOpRefreshing, bridgeOp) }

    val d = detailState.value
    // Pending follows the loaded detail when there is one. Before that, the list row decides: a
    // block of 0 or less means unconfirmed.
    val pending = d?.confirmed?.not() ?: (initialBlock <= 0L)
    // A loaded height of 0 falls back to the row's block. For example, a detail still without a
    // height shows the block the row already knew.
    val block = d?.blockHeight?.takeIf { it > 0uL } ?: initialBlock.toULong()
    // The detail's block time wins only when it is positive. Otherwise the row's timestamp stays.
    val ts = d?.blockTime?.toLong()?.takeIf { it > 0L } ?: initialTs
    // A non-zero delta from the row is kept as is. Only a zero delta is worked out from the loaded
    // inputs and outputs, and until the detail arrives it stays 0.
    val delta = if (initialDelta != 0L || d == null) initialDelta else ownDelta(d, ownAddresses)

    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TxDetailScreenBackButton(onBack)
                Text(stringResource(R.string.tx_detail_title), color = textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            TxDetailFieldsContent(txid, ctx, scope, pending, block, ts, delta, detailState, liveState)
            // The count is derived as tip − block + 1. With tip 850,010 and block 850,000 that
            // gives 11. The tip ≥ block check keeps the unsigned subtraction from wrapping, and
            // the row is hidden for pending transactions.
            if (!pending && tip != null && block > 0uL && tip >= block) {
                FieldRow(stringResource(R.string.tx_detail_confirmations), (tip - block + 1uL).toString())
            }
            if (loadFailed) Text(stringResource(R.string.tx_detail_load_failed), color = danger, fontSize = 12.sp)
            // The row appears only once the lookup reports the txid as tracked. The stage reads
            // "…" until a status arrives.
            if (bridgeOpTracked.value) {
                val op = bridgeOp.value
                Row(verticalAlignment = Alignment.CenterVertically) {
                    FieldRow(stringResource(R.string.tx_detail_bridge_op), op?.stage ?: "…", Modifier.weight(1f))
                    // Refresh is disabled while a refresh is running, so only one lookup writes to
                    // bridgeOp at a time.
                    TextButton(
                        onClick = BridgeOpRefreshAction(scope, network, txid, bridgeOpRefreshing, bridgeOp),
                        enabled = !bridgeOpRefreshing.value,
                    ) { Text(if (bridgeOpRefreshing.value) "…" else "↻", color = frostBright) }
                }
            }
            // Inputs, outputs and protostones need the loaded detail. The header rows above work
            // from the starting values alone.
            if (d != null) {
                SectionTitle(stringResource(R.string.send_quote_inputs))
                InputsContent(d, network, ctx, scope, onOpenTx, onOpenAddress, liveState)
                SectionTitle(stringResource(R.string.tx_detail_outputs))
                OutputsContent(d, network, ctx, scope, onOpenAddress, liveState)
                // An outer pointer alone, with no protostones, is still enough to show the
                // section.
                if (d.protostones.isNotEmpty() || d.outerPointer != null) {
                    SectionTitle(stringResource(R.string.tx_detail_protostones))
                    OuterPointerAndProtostonesContent(d, network)
                }
            }
            // Both cards need the raw hex and a pending transaction. The `!!` below relies on this
            // null check of rawHex in the same composition.
            if (pending && rawHex != null) {
                Spacer(Modifier.height(8.dp))
                SpeedupCard(txid, network, rawHex!!, pinProvider, realtime, onSent)
                OverwriteCard(txid, network, rawHex!!, pinProvider, realtime, onSent)
            }
            // Networks without a public explorer get no button.
            explorerTxUrl(network, txid)?.let { url ->
                OutlinedButton(
                    onClick = { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.tx_detail_mempool), color = frostBright) }
            }
        }
    }
}

/** Sats the wallet gained (+) or spent (−) in [d], from the inputs and outputs at [own]. */
private fun ownDelta(d: TxDetail, own: Set<String>): Long {
    // With no known own addresses the result is 0, and the caller then keeps showing the zero
    // delta.
    if (own.isEmpty()) return 0L
    // Summing received minus spent gives the delta. For example, 30,000 sat paid to own outputs
    // against 50,000 sat from own inputs gives −20,000. Any address in the set counts, whatever
    // its side of the transaction.
    val out = d.outputs.filter { it.address in own }.sumOf { it.valueSats.toLong() }
    val spent = d.inputs.filter { it.address in own }.sumOf { it.valueSats.toLong() }
    return out - spent
}

/** mempool.space page of [txid]; null where the network has no public explorer. */
private fun explorerTxUrl(network: FfiNetwork, txid: String): String? = when (network) {
    // The link is built by appending the txid to a fixed per-network path. Mainnet uses the site
    // root.
    FfiNetwork.MAINNET -> "https://mempool.space/tx/$txid"
    FfiNetwork.SIGNET -> "https://mempool.space/signet/tx/$txid"
    FfiNetwork.TESTNET4 -> "https://mempool.space/testnet4/tx/$txid"
    FfiNetwork.REGTEST, FfiNetwork.DEVNET -> null
}

@Composable
private fun SectionTitle(text: String) {
    // A heading above each list of cards, set apart by 8 dp of top padding.
    Text(text, color = textMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(top = 8.dp))
}

/**
 * A "label — value" line. [mono] sets the value in monospace, [copyable] copies it on tap
 * (showing "Copied" for a moment through [scope]); [usd] is a second, muted line.
 */
@Composable
internal fun FieldRow(
    label: String,
    value: String,
    color: Color = Color.Unspecified,
    mono: Boolean = false,
    copyable: Boolean = false,
    ctx: Context? = null,
    scope: CoroutineScope? = null,
    usd: String? = null,
) = FieldRow(label, value, Modifier, color, mono, copyable, ctx, scope, usd)

/**
 * This overload takes the caller's modifier, so a row can share a parent Row with a weight, as the
 * bridge row does. The internal overload passes a plain Modifier.
 */
@Composable
private fun FieldRow(
    label: String,
    value: String,
    modifier: Modifier,
    color: Color = Color.Unspecified,
    mono: Boolean = false,
    copyable: Boolean = false,
    ctx: Context? = null,
    scope: CoroutineScope? = null,
    usd: String? = null,
) {
    // copied swaps the value for the "Copied" text until it is reset.
    var copied by remember { mutableStateOf(false) }
    // A row is tappable only when it is marked copyable and has a context. Otherwise the tap
    // modifier is empty.
    val tap = if (copyable && ctx != null) Modifier.clickable {
        val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The row's label is used as the clip's description, and its value is the copied text.
        cm.setPrimaryClip(ClipData.newPlainText(label, value))
        copied = true
        // The reset runs 1.5 s after the tap, in the caller's scope. It needs a scope to run at
        // all.
        scope?.launch { delay(1500); copied = false }
    } else Modifier
    Row(modifier.fillMaxWidth().then(tap).padding(vertical = 2.dp), verticalAlignment = Alignment.Top) {
        // A fixed 110 dp label column keeps the values of every row lined up on one edge.
        Text(label, color = textMuted, fontSize = 12.sp, modifier = Modifier.width(110.dp))
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
            Text(
                if (copied) stringResource(R.string.common_copied) else value,
                color = if (color == Color.Unspecified) textPrimary else color,
                fontSize = 12.sp,
                fontFamily = if (mono) FontFamily.Monospace else FontFamily.Default,
            )
            // The USD line is drawn only when a value is passed.
            usd?.let { Text(it, color = textFaded, fontSize = 11.sp) }
        }
    }
}

/** A small "label value" line inside a protostone card. */
@Composable
internal fun FlowRow(label: String, value: String) {
    // Used for protostone cellpack, edict, pointer and trace lines, as well as for input alkane
    // balances.
    Row {
        Text(label, color = textMuted, fontSize = 11.sp)
        Spacer(Modifier.width(6.dp))
        Text(value, color = textPrimary, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
    }
}

/** A pointer target: a real output "vout n", or a protostone's virtual vout past them. */
internal fun formatVoutTarget(target: UInt, outputs: UInt): String = when {
    // Targets count past the real outputs. With 3 outputs, targets 0–2 are "vout n", 3 is "vout 3
    // (OP_RETURN)", and 5 is "protostone #1", because 5 − 3 − 1 = 1.
    target < outputs -> "vout $target"
    target == outputs -> "vout $target (OP_RETURN)"
    else -> "protostone #${target - outputs - 1u}"
}

/** Display label of a detail's overall status. */
internal fun overallStatusLabel(status: String): String = when (status) {
    "pending" -> "pending · mempool"
    "indexing" -> "confirmed · indexing"
    else -> status
}

/** Local date and time of a unix timestamp in seconds; "—" when unknown. */
internal fun formatTimestamp(ts: Long): String =
    if (ts <= 0L) "—"
    else java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(java.util.Date(ts * 1000))

/** Grouped digits: 1234567 → "1,234,567". */
internal fun formatNumber(n: ULong): String = String.format(java.util.Locale.US, "%,d", n.toLong())

/** Signed sats with the BTC amount: "+1,000 sat (0.00001000 BTC)"; "0" for none. */
internal fun formatSatsDeltaDetail(d: Long): String =
    if (d == 0L) formatSatsDelta(d)
    else "${formatSatsDelta(d)} (${if (d > 0) "+" else "\u2212"}${formatBtc((if (d < 0) -d else d).toULong())} BTC)"

/** One input: its index and outpoint (opens the parent tx), address (opens its history),
 *  value with USD, and the alkanes the spent outpoint held. */
@Composable
internal fun InputRow(
    idx: Int,
    inp: TxInput,
    network: FfiNetwork,
    ctx: Context,
    scope: CoroutineScope,
    live: RealtimeStateFfi?,
    onOpenTx: (String) -> Unit,
    onOpenAddress: (String) -> Unit,
) {
    // The alkane list is keyed on the outpoint, so a row reused for another input starts empty.
    var alkanes by remember(inp.txid, inp.vout) { mutableStateOf<List<uniffi.dalbeno_wallet_ffi.AlkaneBalance>>(emptyList()) }
    LaunchedEffect(network, inp.txid, inp.vout) {
        // A failed lookup shows no alkane lines rather than an error.
        alkanes = InputAlkanesCache.balanceAt(network, inp.txid, inp.vout).getOrNull()?.alkanes.orEmpty()
    }
    IoCard {
        // Tapping opens the parent transaction. An empty txid disables the tap.
        Text(
            "#$idx ${truncateAddr(inp.txid)}:${inp.vout}",
            color = frost, fontSize = 11.sp, fontFamily = FontFamily.Monospace,
            modifier = Modifier.clickable(enabled = inp.txid.isNotEmpty()) { onOpenTx(inp.txid) },
        )
        IoLine(inp.address, inp.valueSats, live, onOpenAddress)
        // Each amount is scaled by the decimals looked up for that alkane's id on this network.
        alkanes.forEach { a -> FlowRow(displaySymbolFor(a.id), formatTokenAmount(a.amount, TokenNamesCache.decimals(network, a.id), a.id)) }
    }
}

/** One output: index, address (opens its history) or OP_RETURN data, value with USD. */
@Composable
internal fun OutputRow(
    out: TxOutput,
    network: FfiNetwork,
    ctx: Context,
    scope: CoroutineScope,
    live: RealtimeStateFfi?,
    onOpenAddress: (String) -> Unit,
) {
    IoCard {
        // The header shows the output's index and its script type.
        Text("#${out.index} · ${out.scriptType}", color = textMuted, fontSize = 11.sp)
        // The OP_RETURN data line appears only when the output has such data. It is cut to two
        // lines with an ellipsis.
        if (out.opReturnHex.isNotEmpty()) {
            Text(
                "OP_RETURN ${out.opReturnHex}", color = textFaded, fontSize = 11.sp, fontFamily = FontFamily.Monospace,
                maxLines = 2, overflow = TextOverflow.Ellipsis,
            )
        }
        IoLine(out.address, out.valueSats, live, onOpenAddress)
    }
}

@Composable
private fun IoCard(content: @Composable () -> Unit) {
    // The shared card background for inputs, outputs, protostones and the replacement cards.
    Column(
        Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) { content() }
}

@Composable
private fun IoLine(address: String, sats: ULong, live: RealtimeStateFfi?, onOpenAddress: (String) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A missing address shows "—" and is not clickable. A present address opens its history.
        Text(
            address.ifEmpty { "—" }, color = textPrimary, fontSize = 12.sp, fontFamily = FontFamily.Monospace,
            maxLines = 1, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f).clickable(enabled = address.isNotEmpty()) { onOpenAddress(address) },
        )
        Column(horizontalAlignment = Alignment.End) {
            Text("${formatNumber(sats)} sat", color = textPrimary, fontSize = 12.sp)
            // The USD line is left out whenever no USD value can be worked out from the live
            // state.
            usdEquivalentFromSats(live, sats.toLong())?.let { Text(it, color = textFaded, fontSize = 10.sp) }
        }
    }
}

/**
 * A protostone: the resolved method (name, opcode, contract), the cellpack, edicts, pointer
 * and refund targets, and the trace: its status and nodes, or "pending indexing" before the
 * transaction confirms.
 */
@Composable
internal fun ProtostoneCard(ps: TxProtostone, confirmed: Boolean, outputs: UInt, network: FfiNetwork) {
    // The alkane opener comes from a composition local provided higher up the tree.
    val openAlkane = LocalOpenAlkaneInfo.current
    IoCard {
        // If the method has no resolved name, the opcode number is shown instead.
        val method = ps.resolvedMethodName.ifEmpty { "opcode ${ps.resolvedMethodOpcode}" }
        Text(
            "#${ps.index} $method" + if (ps.contractName.isNotEmpty()) " · ${ps.contractName}" else "",
            color = textPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
        )
        // The first two cellpack values form the target id "block:tx". With fewer than two, no
        // target line is drawn.
        if (ps.cellpack.size >= 2) {
            val target = "${ps.cellpack[0]}:${ps.cellpack[1]}"
            Text(
                "→ ${displaySymbolFor(target)} ($target)", color = frost, fontSize = 11.sp,
                modifier = Modifier.clickable { openAlkane(target) },
            )
        }
        FlowRow("cellpack", "[${ps.cellpack.joinToString(", ")}]")
        // Names and values are paired by index. A name without a matching value shows an empty
        // value.
        ps.annotatedParamNames.forEachIndexed { i, n ->
            FlowRow("$n:", ps.annotatedParamValues.getOrElse(i) { "" })
        }
        // Each edict shows its alkane id, its amount and where it goes, using the same target
        // numbering as the pointers.
        ps.edicts.forEach { e ->
            FlowRow("edict", "${e.block}:${e.tx} × ${e.amount} → ${formatVoutTarget(e.outputIdx, outputs)}")
        }
        ps.pointer?.let { FlowRow("pointer →", formatVoutTarget(it, outputs)) }
        ps.refundPointer?.let { FlowRow("refund →", formatVoutTarget(it, outputs)) }
        // Until the transaction confirms, the trace is shown only as a pending-indexing note.
        if (!confirmed) {
            FlowRow("trace", stringResource(R.string.tx_detail_pending_indexing_value))
        } else {
            FlowRow("trace", ps.traceStatus.ifEmpty { "—" })
            // Each depth level adds two spaces of indent. A node whose kind plus label matches
            // TxTraceCheck.hasMarker is drawn in the danger colour.
            ps.traceNodes.forEach { n ->
                Text(
                    "  ".repeat(n.depth.toInt()) + n.label.ifEmpty { n.kind },
                    color = if (TxTraceCheck.hasMarker(n.kind + " " + n.label)) danger else textFaded,
                    fontSize = 10.sp, fontFamily = FontFamily.Monospace,
                )
            }
        }
    }
}

// ── Speed up and cancel ──────────────────────────────────────────────────────

internal fun setOverwriteActionError(state: MutableState<String?>, message: String?) { state.value = message }
/**
 * Thin readers and writers over MutableState holders, used by the cancel and speed-up code.
 */
internal fun setOverwriteQuote(state: MutableState<CancelQuote?>, quote: CancelQuote?) { state.value = quote }
internal fun getOverwriteRawHex(state: MutableState<String?>): String? = state.value
internal fun isOverwriteCancelling(state: MutableState<Boolean>): Boolean = state.value
internal fun setOverwriteCancelling(state: MutableState<Boolean>, on: Boolean) { state.value = on }
internal fun getOverwriteQuotedRate(state: MutableState<Float>): Float = state.value
internal fun isSpeedupBroadcasting(state: MutableState<Boolean>): Boolean = state.value
internal fun setSpeedupFeePickerOpen(state: MutableState<Boolean>, open: Boolean) { state.value = open }

/** A replacement of [txid] that may already be out blocks another one. */
@Composable
private fun replacementMaybeOut(txid: String): Boolean {
    // A collected state, so both cards recompose when an entry for this txid is added or removed.
    val inFlight by SendsInFlight.state.collectAsState()
    return inFlight[replacementKey(txid)] != null
}

/**
 * Speed up: pick a higher fee rate, quote the replacement (new fee), then sign and broadcast
 * it; [onSent] gets the replacement's txid.
 */
@Composable
private fun SpeedupCard(
    txid: String,
    network: FfiNetwork,
    rawHex: String,
    pinProvider: () -> String?,
    realtimeVm: RealtimeViewModel,
    onSent: (String) -> Unit,
) {
    // Speed-up flow: pick a rate, Continue to get a quote, then confirm or go back to the picker.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // The picker's open flag, the chosen rate and whether the user picked one all live in holders
    // made by their factory functions.
    val feePickerOpen = remember { SpeedupCardFeePickerState() }
    val targetRate = remember { SpeedupCardTargetFeerateState() }
    val userPicked = remember { SpeedupCardUserPickedState() }
    // broadcasting disables Back and confirm while a send runs.
    val broadcasting = remember { mutableStateOf(false) }
    var quote by remember { mutableStateOf<SpeedupQuote?>(null) }
    var err by remember { mutableStateOf<String?>(null) }
    // The estimates feed both the fee picker and its choice of rates.
    val fees = rememberFeeEstimatesRead(network).estimates
    val maybeOut = replacementMaybeOut(txid)
    // The address kind and subaccount are read from each flow's current value when the card
    // composes, and passed to both the quote and the broadcast.
    val kind = AddressKindPref.flow.value.toFfi()
    val account = SubaccountStore.flow.value
    IoCard {
        Text(stringResource(R.string.tx_detail_speedup_label), color = textPrimary, fontWeight = FontWeight.SemiBold)
        // The rate button is shown only until a quote exists, and it is disabled while a
        // replacement may be out.
        if (quote == null) {
            TextButton(onClick = SpeedupCardOpenPicker(maybeOut, broadcasting, feePickerOpen), enabled = !maybeOut) {
                Text(
                    if (userPicked.value) stringResource(R.string.fee_picker_rate_format, FeeSeed.textOf(targetRate.value))
                    else stringResource(R.string.fee_picker_title),
                    color = frostBright,
                )
            }
        }
        if (feePickerOpen.value) {
            // A missing USD price is passed to the picker as 0.0.
            FeePickerSheet(fees, targetRate.value, realtimeVm.state.value?.btcUsd ?: 0.0, onDismiss = { feePickerOpen.value = false }, onPick = {
                targetRate.value = it; userPicked.value = true
            })
        }
        // Continue appears after a rate is picked and is hidden once a quote exists.
        if (userPicked.value && quote == null) {
            Button(
                onClick = {
                    val phrase = pinProvider() ?: run { err = ctx.getString(R.string.tx_detail_wallet_locked); return@Button }
                    err = null
                    scope.launch {
                        // The quote is built from the raw hex at the picked rate, and the original
                        // txid is listed as the one being replaced.
                        runCatching { estimateSpeedup(network, phrase, rawHex, targetRate.value, kind, account, listOf(txid)) }
                            .onSuccess { quote = it }
                            .onFailure { err = it.message ?: it.toString() }
                    }
                },
                enabled = userPicked.value && targetRate.value > 0f,
            ) { Text(stringResource(R.string.common_continue)) }
        }
        // Each fee figure is shown with grouped digits.
        quote?.let { q ->
            Text(stringResource(R.string.tx_detail_new_fee_fmt, formatNumber(q.newFeeSats), formatNumber(q.originalFeeSats)), color = textPrimary, fontSize = 12.sp)
            Row {
                // Back drops the quote, which brings the rate button and Continue back.
                OutlinedButton(onClick = { quote = null }, enabled = !broadcasting.value) { Text(stringResource(R.string.common_cancel)) }
                Spacer(Modifier.width(8.dp))
                Button(
                    onClick = {
                        val phrase = pinProvider() ?: run { err = ctx.getString(R.string.tx_detail_wallet_locked); return@Button }
                        broadcasting.value = true
                        scope.launch {
                            // The label is read before the send so the history entry can be
                            // written with it.
                            val label = ctx.getString(R.string.tx_detail_speedup_label)
                            runCatching {
                                // The broadcast reuses the quote's unsigned txid. Once the new
                                // txid exists, the follow-up records it in the history and clears
                                // the overwrite mark on the original txid.
                                sendOutlivingScreen(
                                    { broadcastSpeedup(network, phrase, rawHex, targetRate.value, kind, account, listOf(txid), q.unsignedTxid) },
                                    { newTxid -> TxHistory.recordSent(ctx, network, newTxid, label); realtimeVm.unmarkForOverwrite(ctx, network, txid) },
                                )
                            }.onSuccess { onSent(it) }.onFailure { err = it.message ?: it.toString() }
                            // broadcasting is cleared after both success and failure, so the
                            // buttons come back after an error.
                            broadcasting.value = false
                        }
                    },
                    enabled = !broadcasting.value && !maybeOut,
                ) { Text(stringResource(R.string.tx_detail_overwrite_confirm_action)) }
            }
        }
        // Locked-wallet, quote and broadcast errors all appear here.
        err?.let { Text(it, color = danger, fontSize = 12.sp) }
    }
}

/**
 * Cancel: quote a replacement at the fast rate that pays the inputs back to the wallet, then
 * confirm it ([OverwriteCardConfirm]); [onSent] then opens the replacement.
 */
@Composable
private fun OverwriteCard(
    txid: String,
    network: FfiNetwork,
    rawHex: String,
    pinProvider: () -> String?,
    realtimeVm: RealtimeViewModel,
    onSent: (String) -> Unit,
) {
    // Cancel flow: get a quote at the seeded rate, show the new fee and refund address, then
    // confirm or go back.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // The hand-off gate is passed on to OverwriteCardConfirm.
    val handOffGate = rememberHandOffGate()
    val quoteState = remember { mutableStateOf<CancelQuote?>(null) }
    val actionErr = remember { mutableStateOf<String?>(null) }
    // Keyed on rawHex, so a new raw hex replaces the stored copy.
    val rawHexState = remember(rawHex) { mutableStateOf<String?>(rawHex) }
    val cancelling = remember { mutableStateOf(false) }
    // The rate and subaccount that produced the current quote are kept and passed on to the
    // confirm step.
    val quotedRate = remember { mutableStateOf(0f) }
    val quotedSubaccount = remember { mutableStateOf(0u) }
    val fees = rememberFeeEstimatesRead(network).estimates
    val maybeOut = replacementMaybeOut(txid)
    IoCard {
        val q = quoteState.value
        // With no quote there is one cancel button. Once a quote exists, the quote and its actions
        // replace it.
        if (q == null) {
            TextButton(
                onClick = {
                    val phrase = pinProvider() ?: run { setOverwriteActionError(actionErr, ctx.getString(R.string.tx_detail_wallet_locked)); return@TextButton }
                    val rate = FeeSeed.seedRate(fees) ?: return@TextButton
                    val account = SubaccountStore.flow.value
                    actionErr.value = null
                    scope.launch {
                        // On success the rate and subaccount are stored before the quote. The
                        // quote is what switches the card, so its inputs are already set by then.
                        runCatching { estimateCancel(network, phrase, rawHex, rate, account) }
                            .onSuccess { quotedRate.value = rate; quotedSubaccount.value = account.toUInt(); quoteState.value = it }
                            .onFailure { actionErr.value = it.message ?: it.toString() }
                    }
                },
                enabled = !maybeOut && FeeSeed.seedRate(fees) != null,
            ) { Text(stringResource(R.string.tx_detail_overwrite_cancel_label), color = danger) }
        } else {
            // The new fee is shown against the original, followed by the shortened address that
            // gets the inputs back.
            Text(stringResource(R.string.tx_detail_new_fee_fmt, formatNumber(q.newFeeSats), formatNumber(q.originalFeeSats)), color = textPrimary, fontSize = 12.sp)
            Text(truncateAddr(q.refundAddress), color = textMuted, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            Row {
                // Back clears the quote and is disabled while a cancel is running.
                OutlinedButton(onClick = OverwriteCardQuoteReset(quoteState), enabled = !cancelling.value) { Text(stringResource(R.string.common_back)) }
                Spacer(Modifier.width(8.dp))
                // Once confirmed, onSent receives the quote's unsigned txid as the replacement to
                // open.
                Button(
                    onClick = OverwriteCardConfirm(
                        pinProvider, maybeOut, scope, ctx, actionErr, quoteState, rawHexState, cancelling, quotedRate,
                        network, q, txid, quotedSubaccount, realtimeVm, handOffGate, { onSent(q.unsignedTxid) },
                    ),
                    enabled = !cancelling.value && !maybeOut,
                ) { OverwriteCardConfirmLabel(cancelling) }
            }
        }
        // Locked-wallet, quote and confirm errors all appear below the card's actions.
        actionErr.value?.let { Text(it, color = danger, fontSize = 12.sp) }
    }
}
