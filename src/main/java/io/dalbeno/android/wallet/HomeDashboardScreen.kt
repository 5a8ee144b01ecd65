/*
 * Builds the wallet home screen from two sources: the realtime view model's live snapshot, prices
 * and activity, and the onboarding view model's loaded balances, which are used whenever no live
 * snapshot exists yet. Holdings are turned into HomeHolding rows whenever their inputs change: BTC
 * first, then each alkane with a positive summed amount, each with a USD line picked by asset
 * kind. Effects load the featured article once, reload LP supplies on each new indexer height, and
 * request balances only while the wallet is still idle. Rows, actions and the markets list act
 * only through the passed callbacks.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.R
import io.dalbeno.android.main.LocalBalanceVm
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.screenGutter
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** One held asset on the dashboard: id ("btc" for bitcoin), title, whole amount, USD line. */
private data class HomeHolding(val id: String, val title: String, val amount: String, val usd: String?)

/**
 * The home dashboard: the wallet's total USD value, BTC and every alkane held with their USD
 * values, the pending change, the actions (receive, send, swap, earn, UTXOs), the latest
 * activity, the featured article (opened in Updates) and the markets. The refresh button re-reads the live snapshot and the balances.
 */
@Composable
fun HomeDashboardScreen(
    vm: OnboardingViewModel,
    network: FfiNetwork,
    addresses: Addresses?,
    onReceive: () -> Unit,
    onSeeAllActivity: () -> Unit,
    onOpenSendHome: () -> Unit,
    onOpenEarn: () -> Unit = HomeDashboardScreenNoop1,
    swapEnabled: Boolean = true,
    onOpenDexHome: () -> Unit = HomeDashboardScreenNoop2,
    onOpenUtxos: () -> Unit = {},
    onOpenUpdates: (String) -> Unit = HomeDashboardScreenNoopString3,
    onOpenActivityDetail: (ActivityRow) -> Unit = {},
    onOpenAlkaneDetail: (String) -> Unit = HomeDashboardScreenNoopString4,
    onOpenSendFor: (String) -> Unit = HomeDashboardScreenNoopString5,
    onOpenSwapForSeed: (String) -> Unit = HomeDashboardScreenNoopString5,
) {
    val ctx = LocalContext.current
    // A view model provided through LocalBalanceVm wins, so the dashboard shares the shell's
    // instance; only without one does it get a RealtimeViewModel from the current owner.
    val realtimeVm = LocalBalanceVm.current ?: viewModel<RealtimeViewModel>()
    // The State object is kept as well as its value because LiveSupplyLoader is handed liveState
    // itself rather than a snapshot value.
    val liveState = realtimeVm.state.collectAsState()
    val live by liveState
    val refreshing by realtimeVm.refreshing.collectAsState()
    val fireUsd by realtimeVm.fireUsd.collectAsState()
    val lpSupplies by realtimeVm.poolLpSupplies.collectAsState()
    val values = rememberHoldingValues(network, live)
    val projection by realtimeVm.projection.collectAsState()
    val activity by realtimeVm.activity.collectAsState()
    val walletState by vm.wallet.collectAsState()
    val kind by AddressKindPref.flow.collectAsState()
    val hideChanges by HidePrefs.changes.collectAsState()
    // HidePrefs.changes only acts as a trigger here; each emission re-reads the hidden flag from
    // the context.
    val hidden = remember(hideChanges) { HidePrefs.isHidden(ctx) }
    val featured by FeaturedArticleLoader.article
    // Keyed on Unit, so it runs once each time the dashboard enters composition.
    LaunchedEffect(Unit) { FeaturedArticleLoader.loadIfNeeded() }
    // Restarts with a fresh loader whenever the snapshot's metashrewHeight changes, including the
    // change from no snapshot to the first one.
    LaunchedEffect(live?.metashrewHeight) { LiveSupplyLoader(realtimeVm, network, liveState).load() }
    LaunchedEffect(network, addresses) {
        // Balances are requested only when addresses exist and nothing has been loaded or started,
        // so re-entering a loaded dashboard does not reload them. The token-name hydrate runs
        // either way.
        if (addresses != null && walletState is OnboardingViewModel.LoadState.Idle) vm.refreshBalances()
        TokenNamesCache.hydrate(network)
    }
    val wallet = (walletState as? OnboardingViewModel.LoadState.Ready)?.value
    val pools = remember(live?.pools) { poolsByLpId(live?.pools) }
    val table = remember(live, fireUsd) { usdPriceTable(live, fireUsd) }
    // BTC: the live snapshot when there is one, else the loaded wallet balance.
    val btcSats: ULong? = live?.btcSats ?: wallet?.let { (it.btc(kind) ?: it.segwitBtc).spendableSats }
    // btcSats is not a key but is derived from live, wallet and kind, which are. The row list is
    // rebuilt only when a key changes.
    val holdings = remember(live, wallet, kind, table, pools, values, lpSupplies) {
        val rows = ArrayList<HomeHolding>()
        if (btcSats != null) {
            rows += HomeHolding("btc", "BTC", formatBtc(btcSats), usdEquivalentFromSats(live, btcSats.toLong()))
        }
        // Source order: live alkanes first, then the wallet's alkanes for the picked kind, then
        // segwit plus taproot concatenated. With no wallet either, the list is empty.
        val alkanes = live?.alkanes?.map { Triple(it.id, it.amount, it.symbol) }
            ?: (wallet?.alkanes(kind) ?: wallet?.let { it.segwitAlkanes + it.taprootAlkanes }).orEmpty()
                .map { Triple(it.id, it.amount, it.symbol) }
        // The same id can appear more than once, for example under segwit and taproot, so parts
        // are summed: "300" and "200" give 500. An amount that does not parse counts as zero, and
        // an id whose total is zero or less gets no row.
        alkanes.groupBy { it.first }.forEach { (id, parts) ->
            val raw = parts.sumOf { it.second.toBigIntegerOrNull() ?: java.math.BigInteger.ZERO }
            if (raw.signum() <= 0) return@forEach
            val decimals = TokenNamesCache.signingDecimals(network, id)
            // raw is scaled by the token's decimals before the table lookup: raw 150000000 with 8
            // decimals gives 1.5.
            val whole = java.math.BigDecimal(raw, decimals).toDouble()
            // For the BTCUSD id only the pool cache decides, so a null there leaves the row
            // without a USD line. Other ids use the LP valuation when the id is a known pool LP
            // token and that valuation is non-null; otherwise they fall back to the price table.
            rows += HomeHolding(
                id, alkaneTitleById(network, id, pools), formatTokenAmount(raw.toString(), decimals, id),
                if (id == BtcUsdPoolCache.BTCUSD_ID) BtcUsdPoolCache.holdingUsd(values.btcUsdPool, raw.toString())?.let { "$" + formatUsdAmount(it) }
                else pools[id]?.let { ammLpUsd(live, it, raw.toString(), lpSupplies)?.let { v -> "$" + formatUsdAmount(v) } }
                    ?: usdLineFromTable(table, id, whole),
            )
        }
        rows
    }
    // Without a live snapshot the total shows a dash, even when wallet balances are already
    // loaded.
    val total = if (live != null) formatTotalWalletUsd(live, lpSupplies, fireUsd, network, values) else "—"

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = screenGutter, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.home_total_value), color = textMuted, fontSize = 12.sp)
                Text(
                    if (hidden) "•••••" else total, color = textPrimary, fontSize = 30.sp, fontWeight = FontWeight.Bold,
                )
            }
            // One tap refreshes both the realtime snapshot and the wallet balances. The button
            // stays disabled and shows a spinner while the realtime refresh runs.
            IconButton(onClick = { realtimeVm.refreshNow(); vm.refreshBalances() }, enabled = !refreshing) {
                if (refreshing) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp, color = frostBright)
                else Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.home_refresh), tint = frostBright)
            }
        }
        ProjectedPendingLine(projection)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            HomeAction(stringResource(R.string.receive_title), Modifier.weight(1f), onReceive)
            HomeAction(stringResource(R.string.main_tab_send), Modifier.weight(1f), onOpenSendHome)
            // When swap is off its button is left out and the other buttons share the row width
            // through their equal weights.
            if (swapEnabled) HomeAction(stringResource(R.string.main_tab_swap), Modifier.weight(1f), onOpenDexHome)
            HomeAction(stringResource(R.string.main_tab_yield), Modifier.weight(1f), onOpenEarn)
            HomeAction(stringResource(R.string.wallet_tab_utxos), Modifier.weight(1f), onOpenUtxos)
        }

        SectionHeader(stringResource(R.string.home_assets))
        // The list is empty only when no BTC figure is known yet and no alkane has a positive
        // total, so the text reads as loading rather than as an empty wallet.
        if (holdings.isEmpty()) {
            Text(stringResource(R.string.history_loading), color = textMuted, fontSize = 13.sp)
        }
        // The BTC row opens Receive and sends under the symbol "BTC"; alkane rows open their
        // detail, send by id and get a swap button only while swap is enabled.
        holdings.forEach { h ->
            HoldingRow(
                h, hidden,
                onOpen = { if (h.id == "btc") onReceive() else onOpenAlkaneDetail(h.id) },
                onSend = { onOpenSendFor(if (h.id == "btc") "BTC" else h.id) },
                onSwap = if (swapEnabled && h.id != "btc") ({ onOpenSwapForSeed(h.id) }) else null,
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { SectionHeader(stringResource(R.string.activity_title)) }
            TextButton(onClick = onSeeAllActivity) { Text(stringResource(R.string.home_see_all), color = frostBright) }
        }
        // Shows the first five entries in the order the view model keeps them.
        val recent = activity.take(5)
        if (recent.isEmpty()) Text(stringResource(R.string.history_empty_title), color = textMuted, fontSize = 13.sp)
        recent.forEach { row -> AddressTxRow(row, onTap = { onOpenActivityDetail(row) }) }

        // The card appears only once an article has loaded; tapping it passes the article's page
        // URL to Updates.
        featured?.let { a -> FeaturedArticleCard(a) { onOpenUpdates(a.pageUrl) } }

        SectionHeader(stringResource(R.string.home_markets))
        MarketsList(network, onOpenAlkane = onOpenAlkaneDetail)
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun SectionHeader(text: String) {
    Text(text, color = textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(top = 6.dp))
}

@Composable
private fun HomeAction(label: String, modifier: Modifier, onClick: () -> Unit) {
    Text(
        label,
        modifier = modifier.clip(RoundedCornerShape(12.dp)).background(glassRaised).clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        color = frostBright, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
    )
}

@Composable
private fun HoldingRow(h: HomeHolding, hidden: Boolean, onOpen: () -> Unit, onSend: () -> Unit, onSwap: (() -> Unit)?) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(glass).clickable(onClick = onOpen)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo is looked up by display symbol, first the primary drawable and then the
        // fallback. Without either, the symbol's first character is shown in the circle.
        val display = displaySymbolFor(if (h.id == "btc") "BTC" else h.id)
        Box(Modifier.size(30.dp).clip(CircleShape).background(glassRaised), contentAlignment = Alignment.Center) {
            val res = primaryLogoDrawable(display) ?: fallbackLogoDrawable(display)
            if (res != null) androidx.compose.foundation.Image(androidx.compose.ui.res.painterResource(res), display, Modifier.size(30.dp))
            else Text(display.take(1), color = frostBright, fontSize = 12.sp)
        }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(h.title, color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The id line is shown only for alkanes, since BTC has no alkane id.
            if (h.id != "btc") Text(h.id, color = textFaded, fontSize = 10.sp)
        }
        // Bounded, so a long amount (18 decimals) is cut rather than the title.
        Column(Modifier.widthIn(max = 120.dp), horizontalAlignment = Alignment.End) {
            Text(if (hidden) "•••" else h.amount, color = textPrimary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            h.usd?.let { Text(if (hidden) "•••" else it, color = textMuted, fontSize = 11.sp) }
        }
        TextButton(onClick = onSend) { Text("↗", color = frostBright) }
        // No swap button is drawn when onSwap is null, which the caller passes for BTC and while
        // swap is disabled.
        onSwap?.let { TextButton(onClick = it) { Text("⇄", color = frostBright) } }
    }
}
