/*
 * Shows one alkane token as a vertical page: a header with a send button, a details card, a market
 * card, and four tabs for holders, trades, methods and code. Each block of remote data has its own
 * LaunchedEffect, so the blocks load independently and a failure in one does not hold back the
 * others. All state is remembered against tokenId, so opening a different token clears everything.
 * The holders and trades tabs page through a cursor. The trades tab also draws a pinch-zoomable
 * price chart from the page's chart points. The methods tab lists declared or enumerated opcodes.
 * Reads are simulated calls whose returned bytes are decoded into text, a number, an image type or
 * hex. Writes open AlkaneWriteSheet. The code tab loads bytecode, WAT on demand and verified
 * source files.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTransformGestures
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.screenGutter
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.AlkaneBytecodeFfi
import uniffi.dalbeno_wallet_ffi.AlkaneEnumerateFfi
import uniffi.dalbeno_wallet_ffi.AlkaneInfoFfi
import uniffi.dalbeno_wallet_ffi.AlkaneMethodFfi
import uniffi.dalbeno_wallet_ffi.AlkaneSourceBlobFfi
import uniffi.dalbeno_wallet_ffi.AlkaneSourceFfi
import uniffi.dalbeno_wallet_ffi.AlkaneSourceTreeFfi
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.SimulateAlkaneCallFfi
import uniffi.dalbeno_wallet_ffi.fetchAlkaneDetailsTunnel
import uniffi.dalbeno_wallet_ffi.fetchAlkaneMetaTunnel
import uniffi.dalbeno_wallet_ffi.simulateAlkaneCallTunnel

/**
 * An alkane token: its details (name, symbol, decimals, supply, cap, mints, LP pair), market
 * info (price, cap, volume, holders), and tabs for its holders, its trades with the price chart,
 * its methods (enumerated or declared; read by simulation, written through [AlkaneWriteSheet]),
 * and its code (bytecode, WAT, verified source). [action] starts a send of this token.
 */
@Composable
fun AlkaneDetailsScreen(
    network: FfiNetwork,
    tokenId: String,
    onBack: () -> Unit,
    action: (String) -> Unit = {},
    txDetails: (String) -> Unit = TradesContentNoOpString,
    address: (String) -> Unit = { HoldersContentNoOp(it) },
    alkane: (String) -> Unit = { ExecuteMethodRowNoOp(it) },
    myAddress: String = "",
    addressKind: FfiAddressKind = AddressKindPref.flow.value.toFfi(),
    subaccountId: UInt = SubaccountStore.flow.value.toUInt(),
    walletPwd: () -> String = { "" },
    taprootAddress: String? = null,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Every state here is keyed on tokenId. Following an LP pair link or any other route to
    // another token starts from Loading with empty tabs, instead of briefly showing the previous
    // token's data.
    var load by remember(tokenId) { mutableStateOf<DetailsLoad>(DetailsLoad.Loading) }
    val info = remember(tokenId) { mutableStateOf<AlkaneInfoFfi?>(null) }
    val infoTab = remember(tokenId) { mutableStateOf("holders") }
    val holdersPage = remember(tokenId) { mutableStateOf<HoldersPage?>(null) }
    val holdersLoadingMore = remember(tokenId) { mutableStateOf(false) }
    val tradeRange = remember(tokenId) { mutableStateOf("7d") }
    val tradesPage = remember(tokenId) { mutableStateOf<TradesPage?>(null) }
    // The trades cache lives only as long as the current token. It is shared by the first-page
    // loader and the load-more action.
    val tradesCache = remember(tokenId) { mutableStateMapOf<String, TradesPage>() }
    val tradesLoadingMore = remember(tokenId) { mutableStateOf(false) }
    // Any fetch failure becomes Failed, showing its message or, if there is none, the exception
    // text. Because runCatching absorbs the failure, the token names cache is hydrated after
    // either outcome.
    LaunchedEffect(network, tokenId) {
        load = runCatching { fetchAlkaneDetailsTunnel(network, tokenId) }
            .fold({ DetailsLoad.Ready(it) }, { DetailsLoad.Failed(it.message ?: it.toString()) })
        TokenNamesCache.hydrate(network)
    }
    // Market info loads on its own. Its card appears whenever info is non-null, regardless of
    // whether the details succeeded.
    LaunchedEffect(network, tokenId) { fetchAlkaneInfo(network, tokenId, info) }
    // The holders fetch is also keyed on the selected tab, so it runs again each time the user
    // switches tabs, not only on the holders tab.
    LaunchedEffect(network, tokenId, infoTab.value) { fetchAlkaneHolders(infoTab, holdersPage, network, tokenId) }
    // Trades are fetched only while the trades tab is selected. Changing the range chip or coming
    // back to the tab restarts this effect.
    LaunchedEffect(network, tokenId, tradeRange.value, infoTab.value) {
        if (infoTab.value == "trades") fetchAlkaneTrades(tradesCache, tradeRange, tradesPage, network, tokenId)
    }

    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = screenGutter, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TxDetailScreenBackButton(onBack)
                Column(Modifier.weight(1f)) {
                    // The on-chain name is used only once the details are Ready and
                    // isUsableAlkaneLabel accepts it. While loading, on failure, or with an
                    // unusable name, the display symbol for the id is shown instead.
                    val d = (load as? DetailsLoad.Ready)?.details
                    Text(
                        bitcoinSafeTitle(d?.name?.takeIf { isUsableAlkaneLabel(it) } ?: displaySymbolFor(tokenId), tokenId),
                        color = textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold,
                    )
                    Text(tokenId, color = textFaded, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                }
                // Send passes only this token's id to the caller's action.
                Button(onClick = { action(tokenId) }) { Text(stringResource(R.string.main_tab_send)) }
            }
            when (val l = load) {
                DetailsLoad.Loading -> CircularProgressIndicator(color = frostBright)
                is DetailsLoad.Failed -> Text(l.message, color = danger, fontSize = 12.sp)
                is DetailsLoad.Ready -> {
                    val d = l.details
                    DetailsCard {
                        FieldRow("Symbol", d.symbol)
                        FieldRow("Decimals", d.decimals.toString())
                        // Supply, minted, premine and circulating amounts are scaled by the
                        // token's decimals. Cap is shown as the raw string.
                        FieldRow("Total supply", formatTokenAmount(d.totalSupply, d.decimals.toInt(), tokenId))
                        // Cap and premine are hidden when they are empty or exactly "0". Minted is
                        // hidden only when empty, so a zero mint count still shows.
                        if (d.cap.isNotEmpty() && d.cap != "0") FieldRow("Cap", d.cap)
                        if (d.minted.isNotEmpty()) FieldRow("Minted", formatTokenAmount(d.minted, d.decimals.toInt(), tokenId))
                        if (d.premine.isNotEmpty() && d.premine != "0") FieldRow("Premine", formatTokenAmount(d.premine, d.decimals.toInt(), tokenId))
                        // The LP pair row appears only when the first side is set. Each side shows
                        // its symbol, or its id if the symbol is empty. Tapping a side calls
                        // alkane with that side's id.
                        if (d.lpTokenA.isNotEmpty()) {
                            Row {
                                Text(d.lpSymbolA.ifEmpty { d.lpTokenA }, color = frost, modifier = Modifier.clickable { alkane(d.lpTokenA) })
                                Text(" / ", color = textMuted)
                                Text(d.lpSymbolB.ifEmpty { d.lpTokenB }, color = frost, modifier = Modifier.clickable { alkane(d.lpTokenB) })
                            }
                        }
                        if (d.blurb.isNotEmpty()) Text(d.blurb, color = textMuted, fontSize = 12.sp)
                        if (d.espoUrl.isNotEmpty()) {
                            TextButton(onClick = OpenEspoClick(l, ctx)) { Text(stringResource(R.string.tx_detail_address_block_open_espo), color = frostBright) }
                        }
                    }
                }
            }
            info.value?.let { i ->
                DetailsCard {
                    // USD values are shown as the strings they arrive as, with a dollar sign
                    // added. The holder count is always shown, even when it is zero.
                    if (i.priceUsd.isNotEmpty()) FieldRow("Price", "$" + i.priceUsd)
                    if (i.marketCapUsd.isNotEmpty()) FieldRow("Market cap", "$" + i.marketCapUsd)
                    if (i.volume24hUsd.isNotEmpty()) FieldRow("Volume 24h", "$" + i.volume24hUsd)
                    FieldRow("Holders", i.holderCount.toString())
                    if (i.circulatingSupply.isNotEmpty()) FieldRow("Circulating", formatTokenAmount(i.circulatingSupply, i.decimals.toInt(), tokenId))
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The same string serves as the chip label, the value held in infoTab, and the
                // branch key below. Renaming one without the others breaks tab switching or the
                // trades and holders effects.
                listOf("holders", "trades", "methods", "code").forEach { tab ->
                    FilterChip(selected = infoTab.value == tab, onClick = { infoTab.value = tab }, label = { Text(tab) })
                }
            }
            // Trades paging uses the action built by loadMoreTradesAction. Methods receives
            // txDetails as its broadcast callback. The code tab is given the screen scope for its
            // on-demand fetches.
            when (infoTab.value) {
                "holders" -> HoldersContent(holdersPage.value, holdersLoadingMore, address) {
                    // Load-more runs in the screen's coroutine scope. Recomposition or a tab
                    // switch does not cancel it.
                    scope.launch { fetchMoreAlkaneHolders(mutableStateOf(true), infoTab, holdersPage, holdersLoadingMore, network, tokenId) }
                }
                "trades" -> TradesContent(
                    tradesPage.value, tradeRange, txDetails,
                    loadMoreTradesAction(scope, tradesPage, tradesLoadingMore, tradeRange, tradesCache, network, tokenId),
                )
                "methods" -> MethodsContent(
                    network, tokenId, scope, myAddress, addressKind, subaccountId, walletPwd, taprootAddress, txDetails,
                )
                "code" -> CodeContent(network, tokenId, scope)
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * The default trades callback ignores the transaction id it receives.
 */
private val TradesContentNoOpString: (String) -> Unit = { TradesContentNoOp() }

@Composable
private fun DetailsCard(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().background(glass, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) { content() }
}

// ── Holders ──────────────────────────────────────────────────────────────────

@Composable
private fun HoldersContent(page: HoldersPage?, loadingMore: MutableState<Boolean>, onAddress: (String) -> Unit, onMore: () -> Unit) {
    // A null page means the first page has not arrived. Only a spinner is drawn, and no count or
    // button is shown.
    if (page == null) { CircularProgressIndicator(color = frostBright); return }
    Text("${page.total} holders", color = textMuted, fontSize = 12.sp)
    page.items.forEach { h ->
        Row(Modifier.fillMaxWidth().clickable { onAddress(h.address) }.padding(vertical = 4.dp)) {
            Text("#${h.rank}", color = textMuted, fontSize = 12.sp, modifier = Modifier.width(40.dp))
            Text(truncateAddr(h.address), color = textPrimary, fontSize = 12.sp, fontFamily = FontFamily.Monospace, modifier = Modifier.weight(1f))
            Column(horizontalAlignment = Alignment.End) {
                Text(h.balance, color = textPrimary, fontSize = 12.sp)
                Text("${h.pctSupply}%", color = textFaded, fontSize = 10.sp)
            }
        }
    }
    // The more button appears only while the server returns a cursor. It is disabled during a
    // load-more, so the same cursor is not requested twice.
    if (page.cursor.isNotEmpty()) {
        OutlinedButton(onClick = onMore, enabled = !loadingMore.value, modifier = Modifier.fillMaxWidth()) { Text("…", color = frostBright) }
    }
}

// ── Trades and the price chart ──────────────────────────────────────────────

internal fun priceChartWinStart(state: MutableState<Float>): Float = state.value
internal fun priceChartWinEnd(state: MutableState<Float>): Float = state.value
internal fun setPriceChartWinStart(state: MutableState<Float>, v: Float) { state.value = v }
internal fun setPriceChartWinEnd(state: MutableState<Float>, v: Float) { state.value = v }

@Composable
private fun TradesContent(page: TradesPage?, range: MutableState<String>, onTx: (String) -> Unit, onMore: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        listOf("1d", "7d", "30d").forEach { r ->
            FilterChip(selected = range.value == r, onClick = { range.value = r }, label = { Text(r) })
        }
    }
    // The range chips are drawn before the null check, so the range can still be changed while a
    // page is loading.
    if (page == null) { CircularProgressIndicator(color = frostBright); return }
    // Chart prices that do not parse as numbers are dropped. The chart needs at least two points
    // because PriceChart indexes up to n minus 2.
    val points = page.chart.mapNotNull { it.priceUsd.toDoubleOrNull() }
    if (points.size >= 2) PriceChart(points)
    page.items.forEach { t ->
        Row(Modifier.fillMaxWidth().clickable { onTx(t.txid) }.padding(vertical = 4.dp)) {
            Text(t.side, color = if (t.side.equals("buy", true)) emerald else danger, fontSize = 12.sp, modifier = Modifier.width(44.dp))
            Text("${t.baseAmount} · ${t.quoteAmount} ${t.quoteSymbol}", color = textPrimary, fontSize = 12.sp, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            Column(horizontalAlignment = Alignment.End) {
                if (t.priceUsd.isNotEmpty()) Text("$" + t.priceUsd, color = textPrimary, fontSize = 12.sp)
                Text(formatRelative(t.timestamp.toLong()), color = textFaded, fontSize = 10.sp)
            }
        }
    }
    // As with holders, the more button is shown only when the page has a cursor.
    if (page.cursor.isNotEmpty()) OutlinedButton(onClick = onMore, modifier = Modifier.fillMaxWidth()) { Text("…", color = frostBright) }
}

/** Line chart of [points]: pinch to zoom and pan the window, drag to read a price. */
@Composable
private fun PriceChart(points: List<Double>) {
    // The zoom window is stored as fractions of the series, 0 to 1. Scrub is a fraction of the
    // plot width. All three reset when the points change.
    val winStart = remember(points) { mutableStateOf(0f) }
    val winEnd = remember(points) { mutableStateOf(1f) }
    val scrub = remember(points) { mutableStateOf<Float?>(null) }
    val n = points.size
    // Fractions are turned into indices, clamped so at least two points stay visible. Example: 11
    // points with a window of 0.25 to 0.5 gives from 2 and to 5, which shows 4 points. With the
    // window collapsed, to is still forced to from plus 1.
    val from = (winStart.value * (n - 1)).toInt().coerceIn(0, n - 2)
    val to = (winEnd.value * (n - 1)).toInt().coerceIn(from + 1, n - 1)
    val shown = points.subList(from, to + 1)
    // The vertical scale comes from the visible slice only, so zooming in also stretches small
    // price moves to fill the height.
    val lo = shown.min()
    val hi = shown.max()
    // The scrub fraction picks the visible point at or before it. Example: fraction 0.5 over 4
    // points gives index 1.
    scrub.value?.let { f ->
        val i = (f * (shown.size - 1)).toInt().coerceIn(0, shown.size - 1)
        Text("$" + "%.6f".format(shown[i]), color = textPrimary, fontSize = 12.sp)
    }
    // Both gesture detectors restart whenever the points change. Pinch and pan go to
    // PriceChartDrag, which receives the series size and the window states. A one-finger drag
    // updates the scrub position.
    Canvas(
        Modifier.fillMaxWidth().height(160.dp)
            .pointerInput(points) { detectTransformGestures { c, pan, zoom, rot -> PriceChartDrag(n, this, winEnd, winStart)(c, pan, zoom, rot) } }
            .pointerInput(points) {
                val handler = PriceChartScrubHandler(this, scrub)
                // Lifting the finger clears scrub, which removes the price label and the vertical
                // marker.
                detectDragGestures(onDragEnd = { scrub.value = null }) { change, _ -> handler(change.position) }
            },
    ) {
        // The line is drawn across 88% of the canvas width, leaving the right edge empty.
        val w = size.width * (1f - 0.12f)
        val h = size.height
        // A flat slice, where high equals low, would divide by zero. A span of 1 is used instead,
        // which puts every point on the bottom edge.
        val span = (hi - lo).takeIf { it > 0 } ?: 1.0
        val path = Path()
        shown.forEachIndexed { i, p ->
            val x = w * i / (shown.size - 1)
            // The y axis is flipped so higher prices sit higher on screen. Example: low 1, high 3,
            // price 2, height 160 gives y 80.
            val y = (h - (p - lo) / span * h).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        drawPath(path, frostBright, style = Stroke(width = 2.dp.toPx()))
        // The scrub marker uses the same width factor as the line, so it lines up with the plotted
        // points.
        scrub.value?.let { f -> drawLine(textMuted, Offset(f * w, 0f), Offset(f * w, h)) }
    }
}

// ── Methods: enumerate, read, write ─────────────────────────────────────────

internal fun enumerateDialogRanges(state: MutableState<String>): String = state.value
/**
 * Each of these reads or writes a single state holder, with no validation or side effects.
 */
internal fun enumerateDialogForce(state: MutableState<Boolean>): Boolean = state.value
internal fun enumerateDialogBusy(state: MutableState<Boolean>): Boolean = state.value
internal fun setEnumerateDialogRanges(state: MutableState<String>, v: String) { state.value = v }
internal fun setEnumerateDialogForce(state: MutableState<Boolean>, v: Boolean) { state.value = v }
internal fun setEnumerateDialogBusy(state: MutableState<Boolean>, v: Boolean) { state.value = v }
internal fun setEnumerateDialogErr(state: MutableState<String?>, v: String?) { state.value = v }
internal fun setEnumerateDialogResult(state: MutableState<AlkaneEnumerateFfi?>, v: AlkaneEnumerateFfi?) { state.value = v }
internal fun executeMethodRowSetRwMenu(state: MutableState<Boolean>, v: Boolean) { state.value = v }
internal fun executeMethodRowSetSpendOpen(state: MutableState<Boolean>, v: Boolean) { state.value = v }
internal fun executeMethodRowSetWriteOpen(state: MutableState<Boolean>, v: Boolean) { state.value = v }

/**
 * Reads a method by simulating the call `[opcode, params…]` (declared params from [values], else
 * the comma-separated [rawArgs]) and shows the returned data: text, a number, an image, or hex,
 * with any alkanes the call returns.
 */
internal fun executeMethodRowRunRead(
    scope: CoroutineScope,
    simBusy: MutableState<Boolean>,
    readResult: MutableState<ReadResult?>,
    rwMenu: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    opcode: Long,
    declared: Boolean,
    values: SnapshotStateList<String>,
    rawArgs: MutableState<String>,
    network: FfiNetwork,
    alkaneId: String,
    headerVal: MutableState<String>,
) {
    // The menu is closed and the spinner raised before the coroutine starts, so the row reacts
    // before the simulation returns.
    executeMethodRowSetRwMenu(rwMenu, false)
    simBusy.value = true
    scope.launch {
        // Declared params are sent in order, empty fields included. Raw input is split on commas,
        // trimmed, and stripped of blanks. Example: "1, 2,,3 " becomes 1, 2, 3.
        val args = if (declared) values.toList() else rawArgs.value.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        // The opcode goes first in the call data, as an unsigned decimal string, followed by the
        // params.
        val r = runCatching { simulateAlkaneCallTunnel(network, alkaneId, listOf(opcode.toULong().toString()) + args) }
        // A failed call becomes a result that holds the error text and no alkanes. It is shown in
        // the same place as data.
        readResult.value = r.fold({ readResultOf(it) }, { ReadResult(it.message ?: it.toString(), emptyList()) })
        // The collapsed row header shows the first 24 characters of the result.
        headerVal.value = readResult.value?.display?.take(24).orEmpty()
        expanded.value = true
        simBusy.value = false
    }
}

private fun readResultOf(sim: SimulateAlkaneCallFfi): ReadResult {
    if (sim.error.isNotEmpty()) return ReadResult(sim.error, emptyList())
    // The hex is decoded two characters at a time, and pairs that are not hex are dropped.
    // Example: "4142" gives the bytes 0x41 and 0x42.
    val bytes = sim.dataHex.chunked(2).mapNotNull { it.toIntOrNull(16)?.toByte() }.toByteArray()
    // Image signatures are tested in this order, and the first match wins. SVG is recognised by
    // its text prefix after any leading whitespace.
    val mime = when {
        bytes.size > 8 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte() -> "image/png"
        bytes.size > 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "image/jpeg"
        bytes.size > 6 && String(bytes, 0, 3, Charsets.US_ASCII) == "GIF" -> "image/gif"
        String(bytes, Charsets.UTF_8).trimStart().startsWith("<svg") -> "image/svg+xml"
        else -> null
    }
    val text = String(bytes, Charsets.UTF_8)
    // How the result is displayed: an image shows its MIME type, no bytes shows a dash, and
    // exactly 16 bytes are read as an unsigned little-endian integer. Example: 01 followed by
    // fifteen zero bytes is reversed and read as 1.
    val display = when {
        mime != null -> mime
        bytes.isEmpty() -> "—"
        bytes.size == 16 -> java.math.BigInteger(1, bytes.reversedArray()).toString()
        // Text is used only when every character is printable ASCII, a newline or a tab. Anything
        // else, including replacement characters from invalid UTF-8, falls back to the raw hex.
        text.all { it == '\n' || it == '\t' || it.code in 32..126 } -> text
        else -> sim.dataHex
    }
    // Returned alkanes come from the "alkanes" array in the raw JSON. The amount falls back to
    // "value" when absent. A missing array gives an empty list, and any JSON failure also gives an
    // empty list.
    val alkanes = runCatching {
        val arr = JSONObject(sim.rawJson).optJSONArray("alkanes")
        (0 until (arr?.length() ?: 0)).map { i -> arr!!.getJSONObject(i).let { it.optString("id") to it.optString("amount", it.optString("value")) } }
    }.getOrDefault(emptyList())
    // The hex is kept only for images, and only then are the copy and share actions shown.
    return ReadResult(display, alkanes, mime, if (mime != null) sim.dataHex else null)
}

@Composable
private fun MethodsContent(
    network: FfiNetwork,
    tokenId: String,
    scope: CoroutineScope,
    myAddress: String,
    addressKind: FfiAddressKind,
    subaccountId: UInt,
    walletPwd: () -> String,
    taprootAddress: String?,
    onBroadcasted: (String) -> Unit,
) {
    var declared by remember(tokenId) { mutableStateOf<List<AlkaneMethodFfi>>(emptyList()) }
    LaunchedEffect(network, tokenId) {
        // If the metadata fetch fails, there are simply no declared methods. No error is shown for
        // it.
        declared = runCatching { fetchAlkaneMetaTunnel(network, tokenId).methods }.getOrDefault(emptyList())
    }
    // The enumeration inputs start from the range "0-200" with refresh off. They are reset when
    // the token changes.
    val ranges = remember(tokenId) { mutableStateOf("0-200") }
    val force = remember(tokenId) { mutableStateOf(false) }
    val busy = remember(tokenId) { mutableStateOf(false) }
    val err = remember(tokenId) { mutableStateOf<String?>(null) }
    val result = remember(tokenId) { mutableStateOf<AlkaneEnumerateFfi?>(null) }
    // A non-empty enumeration result replaces the declared methods. An empty or missing result
    // keeps the declared list.
    val methods = result.value?.methods?.takeIf { it.isNotEmpty() } ?: declared
    DetailsCard {
        OutlinedTextField(
            value = ranges.value, onValueChange = { EnumerateDialogRangesChanged(ranges)(it) },
            label = { Text("opcode ranges") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = force.value, onCheckedChange = { EnumerateDialogForceChanged(force)(it) })
            Text("refresh", color = textMuted, fontSize = 12.sp, modifier = Modifier.weight(1f))
            // A new click action is built and invoked on each tap. It receives the busy, error,
            // range, refresh and result states, plus an empty callback.
            Button(
                onClick = { EnumerateDialogOnClick(scope, busy, err, network, tokenId, ranges, force, {}, result)() },
                enabled = !busy.value,
            ) { EnumerateDialogButtonText(busy)(this) }
        }
        err.value?.let { Text(it, color = danger, fontSize = 12.sp) }
        result.value?.let { r ->
            Text("${r.opcodes.size} opcodes · ${r.coveredRanges}", color = textMuted, fontSize = 11.sp)
            // Only opcodes that no listed method already covers are shown here, so each opcode
            // appears once: here or as a row below.
            r.opcodes.filter { it.methodless(methods) }.forEach { o ->
                FlowRow("op ${o.opcode}", o.classification + if (o.readOnly) " · read" else "")
            }
        }
    }
    if (methods.isEmpty()) Text("—", color = textMuted)
    methods.forEach { m ->
        key(m) {
            ExecuteMethodRow(network, tokenId, m, scope, myAddress, addressKind, subaccountId, walletPwd, taprootAddress, onBroadcasted)
        }
    }
}

private fun uniffi.dalbeno_wallet_ffi.DiscoveredOpcodeFfi.methodless(methods: List<AlkaneMethodFfi>): Boolean =
    methods.none { it.opcode == opcode }

@Composable
private fun ExecuteMethodRow(
    network: FfiNetwork,
    tokenId: String,
    m: AlkaneMethodFfi,
    scope: CoroutineScope,
    myAddress: String,
    addressKind: FfiAddressKind,
    subaccountId: UInt,
    walletPwd: () -> String,
    taprootAddress: String?,
    onBroadcasted: (String) -> Unit,
) {
    val rwMenu = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    val simBusy = remember { mutableStateOf(false) }
    val readResult = remember { mutableStateOf<ReadResult?>(null) }
    val writeOpen = remember { mutableStateOf(false) }
    val spendOpen = remember { mutableStateOf(false) }
    val headerVal = remember { mutableStateOf("") }
    // One text field value per declared param. The values are rebuilt empty when the method
    // changes.
    val values = remember(m) { mutableStateListOf<String>().apply { repeat(m.params.size) { add("") } } }
    val rawArgs = remember { mutableStateOf("") }
    val declared = m.params.isNotEmpty()
    // The read action is rebuilt on every recomposition, so it captures the current argument
    // states.
    val runRead = ExecuteMethodRowRunRead(
        scope, simBusy, readResult, rwMenu, expanded, m.opcode.toLong(), declared, values, rawArgs, network, tokenId, headerVal,
    )
    DetailsCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Tapping the title toggles the parameter fields and the last read result.
            Column(Modifier.weight(1f).clickable { expanded.value = !expanded.value }) {
                Text("${m.name.ifEmpty { "opcode" }}(${m.opcode})", color = textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                if (headerVal.value.isNotEmpty()) Text(headerVal.value, color = textMuted, fontSize = 11.sp, maxLines = 1)
            }
            if (simBusy.value) CircularProgressIndicator(Modifier.width(16.dp), strokeWidth = 2.dp, color = frostBright)
            Box {
                TextButton(onClick = { executeMethodRowSetRwMenu(rwMenu, true) }) { Text("⋯", color = frostBright) }
                DropdownMenu(expanded = rwMenu.value, onDismissRequest = { rwMenu.value = false }) {
                    DropdownMenuItem(text = { Text("Read") }, onClick = { runRead() })
                    // Write and Write with alkanes pass different flags. Either flag opens the
                    // same sheet below, and the sheet's arguments do not include which flag was
                    // set.
                    DropdownMenuItem(text = { Text("Write") }, onClick = { ExecuteMethodRowCloseWrite(rwMenu, writeOpen)() })
                    DropdownMenuItem(text = { Text("Write with alkanes") }, onClick = { ExecuteMethodRowCloseSpend(rwMenu, spendOpen)() })
                }
            }
        }
        if (expanded.value) {
            if (declared) {
                // Field order matches the param order, which is the order the values are sent in.
                m.params.forEachIndexed { i, p ->
                    OutlinedTextField(
                        value = values[i], onValueChange = { values[i] = it }, singleLine = true,
                        label = { Text("${p.name}: ${p.ty}", fontSize = 11.sp) }, modifier = Modifier.fillMaxWidth(),
                    )
                }
            } else {
                // Methods with no declared params take free-form arguments, split the same way as
                // for reads.
                OutlinedTextField(
                    value = rawArgs.value, onValueChange = { rawArgs.value = it }, singleLine = true,
                    label = { Text("params (comma-separated)", fontSize = 11.sp) }, modifier = Modifier.fillMaxWidth(),
                )
            }
            readResult.value?.let { r -> ReadResultView(r) }
        }
    }
    if (writeOpen.value || spendOpen.value) {
        // The write sheet receives the same parsed params as a read. A taproot address, when
        // present, replaces myAddress and forces the taproot address kind. Closing the sheet
        // clears both open flags.
        AlkaneWriteSheet(
            network = network,
            target = tokenId,
            opcode = m.opcode,
            methodName = m.name,
            paramValues = if (declared) values.toList() else rawArgs.value.split(',').map { it.trim() }.filter { it.isNotEmpty() },
            address = taprootAddress ?: myAddress,
            kind = if (taprootAddress != null) FfiAddressKind.TAPROOT_P2TR else addressKind,
            subaccount = subaccountId,
            getPhrase = walletPwd,
            onClose = { writeOpen.value = false; spendOpen.value = false },
            onBroadcasted = onBroadcasted,
            walletTaproot = taprootAddress,
        )
    }
}

@Composable
private fun ReadResultView(r: ReadResult) {
    val ctx = LocalContext.current
    Text(r.display, color = textPrimary, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
    r.alkanes.forEach { (id, amount) -> FlowRow(displaySymbolFor(id), amount) }
    // The hex is decoded again for copy and share. It is present only when a graphic was detected.
    val bytes = r.dataHex?.chunked(2)?.mapNotNull { it.toIntOrNull(16)?.toByte() }?.toByteArray()
    val mime = r.graphicMime
    if (bytes != null && mime != null) {
        val menu = remember { mutableStateOf(false) }
        Row {
            TextButton(onClick = graphicCopyAction(bytes, menu, ctx, mime)) { Text(stringResource(R.string.common_copy), color = frostBright) }
            TextButton(onClick = { shareGraphic(ctx, bytes, mime) }) { Text("↗", color = frostBright) }
        }
    }
}

// ── Code: bytecode, WAT, source ─────────────────────────────────────────────

@Composable
private fun CodeContent(network: FfiNetwork, tokenId: String, scope: CoroutineScope) {
    var bytecode by remember(tokenId) { mutableStateOf<AlkaneBytecodeFfi?>(null) }
    var source by remember(tokenId) { mutableStateOf<AlkaneSourceFfi?>(null) }
    var tree by remember(tokenId) { mutableStateOf<AlkaneSourceTreeFfi?>(null) }
    var blob by remember(tokenId) { mutableStateOf<AlkaneSourceBlobFfi?>(null) }
    var err by remember(tokenId) { mutableStateOf<String?>(null) }
    LaunchedEffect(network, tokenId) {
        // Only a bytecode failure is reported. Failures loading the source or the file tree leave
        // those sections empty without any message.
        bytecode = runCatching { fetchAlkaneBytecode(network, tokenId, false) }.onFailure { err = it.message }.getOrNull()
        source = runCatching { AlkaneSourceFetch(network, tokenId)() }.getOrNull()
        // The file tree is requested only after the source lookup reports a verified source.
        if (source?.found == true) tree = runCatching { AlkaneSourceTreeFetch(network, tokenId)() }.getOrNull()
    }
    DetailsCard {
        err?.let { Text(it, color = danger, fontSize = 12.sp) }
        bytecode?.let { b ->
            FieldRow("Code hash", b.codehash, mono = true)
            FieldRow("Length", "${b.length} B")
            // Up to 512 hex characters, which is 256 bytes, are shown. The ellipsis appears when
            // either the server marks the hex truncated or this cut shortened it.
            Text(b.bytecodeHex.take(512) + if (b.bytecodeHexTruncated || b.bytecodeHex.length > 512) "…" else "", color = textFaded, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
            if (b.wat.isEmpty()) {
                // The WAT fetch replaces the whole bytecode value. Once the new value has WAT,
                // this button gives way to the WAT text.
                TextButton(onClick = { scope.launch { runCatching { fetchAlkaneWatBytecode(network, tokenId) }.onSuccess { bytecode = it }.onFailure { err = it.message } } }) {
                    Text("WAT", color = frostBright)
                }
            } else {
                // WAT text is capped at 4000 characters.
                Text(b.wat.take(4000), color = textMuted, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
            }
        }
    }
    source?.let { s ->
        DetailsCard {
            if (!s.found) Text("No verified source.", color = textMuted, fontSize = 12.sp)
            else {
                FieldRow("Verdict", s.verdict)
                FieldRow("Repo", s.repo)
                // Only the first 12 characters of the commit are shown.
                FieldRow("Commit", s.commit.take(12), mono = true)
                // Only files are listed, not directories. Each tap loads that file into the single
                // shared blob state, replacing any earlier file. A failed load clears the blob.
                tree?.nodes?.filter { !it.isDir }?.forEach { n ->
                    Text(n.path, color = frost, fontSize = 11.sp, fontFamily = FontFamily.Monospace, modifier = Modifier.clickable {
                        scope.launch { blob = runCatching { AlkaneSourceBlobLoader(network, tokenId, n.path)() }.getOrNull() }
                    })
                }
                // Binary files show only their size. Text files are capped at 6000 characters.
                blob?.let { b -> Text(if (b.binary) "(binary, ${b.bytes} B)" else b.text.take(6000), color = textMuted, fontSize = 10.sp, fontFamily = FontFamily.Monospace) }
            }
        }
    }
}
