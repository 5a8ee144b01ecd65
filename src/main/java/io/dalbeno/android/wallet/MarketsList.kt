/*
 * Shows a table of token markets for one network. A launched effect fetches markets and then pools
 * from the FFI core. A remembered block joins them with a USD price table built from the realtime
 * view model's state. The render branch then draws a spinner, an error text or clickable rows
 * under a header. The markets, pools and loadError states are written only inside the effect, and
 * rows recompute whenever markets, ffi, prices or pools change.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.SubcomposeAsyncImage
import io.dalbeno.android.R
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.PoolInfo
import uniffi.dalbeno_wallet_ffi.TokenMarket
import uniffi.dalbeno_wallet_ffi.fetchPools
import uniffi.dalbeno_wallet_ffi.fetchTokenMarkets

/**
 * Markets list: token markets from the shared core, sorted by 24h volume,
 * filtered by pool TVL, with price, volume and 24h change per row.
 */
@Composable
fun MarketsList(network: FfiNetwork, onOpenAlkane: (String) -> Unit = {}) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so other callers
    // under the same owner read the same state and FIRE price streams.
    val rt: RealtimeViewModel = viewModel()
    val ffi by rt.state.collectAsState()
    val fireUsd by rt.fireUsd.collectAsState()
    // USD price table, re-derived whenever the realtime state or FIRE price changes.
    val prices = remember(ffi, fireUsd) { usdPriceTable(ffi, fireUsd) }

    // null stands for both "not loaded yet" and "last fetch failed"; loadError tells them apart,
    // while an empty list means the fetch succeeded with no markets.
    var markets by remember { mutableStateOf<List<TokenMarket>?>(null) }
    var pools by remember { mutableStateOf<List<PoolInfo>>(emptyList()) }
    var loadError by remember { mutableStateOf(false) }
    // Keyed on network, so a network change cancels a running fetch and starts a new one; markets
    // is not cleared first, so the previous network's rows stay visible until the new result
    // arrives.
    LaunchedEffect(network) {
        // Cleared before each attempt so the error text reflects only the current network's fetch.
        loadError = false
        // The safe call skips sorting when the fetch failed and left null; on success rows are
        // ordered highest 24h volume first.
        markets = try {
            fetchTokenMarkets(network)
        } catch (e: Throwable) {
            loadError = true
            null
        }?.sortedByDescending { it.volume1dUsd }
        // Pool snapshot for the TVL gate; a failed fetch leaves it empty.
        pools = runCatching { fetchPools(network) }.getOrElse { emptyList() }
    }

    // Per-token TVL summed over the pool snapshot. Without pool data every
    // non-hidden token shows; otherwise a token needs TVL >= $10,000 unless
    // it is always shown.
    val rows = remember(markets, ffi, prices, pools) {
        // Pools are fetched only after markets are set, so the first derivation runs with an empty
        // pool list and shows every non-hidden token, then narrows once the pool snapshot lands.
        markets?.let { list ->
            val tvlByToken = HashMap<String, Double>()
            // Each pool's whole TVL is credited to both of its tokens, e.g. a $6,000 A/B pool plus
            // a $5,000 A/C pool gives A $11,000 (shown), B $6,000 and C $5,000 (both hidden unless
            // listed in ALWAYS_SHOW_IDS).
            for (p in pools) {
                tvlByToken[p.token0Id] = (tvlByToken[p.token0Id] ?: 0.0) + p.tvlUsd
                tvlByToken[p.token1Id] = (tvlByToken[p.token1Id] ?: 0.0) + p.tvlUsd
            }
            // The hidden check uses the uppercased raw symbol, so "busd" is dropped too;
            // ALWAYS_SHOW_IDS bypasses only the TVL test, never the hidden list.
            list.filter { m ->
                m.symbol.uppercase() !in HIDDEN_SYMBOLS &&
                    (m.id in ALWAYS_SHOW_IDS || pools.isEmpty() || (tvlByToken[m.id] ?: 0.0) >= 10_000.0)
            }.map { m ->
                val symbol = bitcoinSafeTitle(marketName(m), m.id)
                // Derived price when available (by id, then by display symbol), else the market's own.
                val price = (prices[m.id] ?: prices[symbol.uppercase()] ?: 0.0)
                    .takeIf { it > 0.0 } ?: m.priceUsd.takeIf { it > 0.0 }
                // price ends up null when neither lookup nor the market gives a positive value,
                // e.g. table 0.0 and priceUsd 0.0; that null prints as a dash and also blanks the
                // 24h change.
                MarketRow(
                    id = m.id,
                    symbol = symbol,
                    logo = m.imageUrl.takeIf { it.isNotBlank() },
                    price = price,
                    volume = m.volume1dUsd.takeIf { it > 0.0 },
                    // 24h change is only shown alongside a price.
                    changePct = if (price != null) m.priceChange24h else null,
                )
            }
        } ?: emptyList()
    }

    Column(Modifier.fillMaxWidth()) {
        // Column headers
        Row(Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 8.dp)) {
            Text(
                stringResource(R.string.markets_col_token),
                modifier = Modifier.weight(1f),
                color = textFaded, fontSize = 11.sp, fontWeight = FontWeight.Medium,
            )
            // The 92dp and 68dp widths match the price and change cells in MarketRowItem so header
            // and rows line up.
            Text(
                stringResource(R.string.markets_col_price),
                modifier = Modifier.width(92.dp),
                color = textFaded, fontSize = 11.sp, fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End,
            )
            Text(
                stringResource(R.string.markets_col_24h),
                modifier = Modifier.width(68.dp),
                color = textFaded, fontSize = 11.sp, fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End,
            )
        }
        HorizontalDivider(thickness = 1.dp, color = hairline)
        // The spinner shows only while no result has arrived yet; after a network change markets
        // keeps its old value, so no spinner appears.
        if (markets == null && !loadError) {
            Box(Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 28.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = frostBright)
            }
        } else if (loadError && rows.isEmpty()) {
            // A failed fetch leaves markets null and therefore rows empty, so this branch shows
            // whenever the latest fetch failed.
            Text(
                stringResource(R.string.markets_load_failed),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                color = textMuted, fontSize = 13.sp,
            )
        } else {
            // If every market is filtered out, this loop draws nothing and no empty-state text
            // appears under the header.
            for (m in rows) {
                MarketRowItem(m, onOpenAlkane)
                HorizontalDivider(thickness = 1.dp, color = hairline)
            }
        }
    }
}

/** Alkane ids that always show regardless of pool TVL. */
private val ALWAYS_SHOW_IDS: Set<String> = setOf("2:35275", "2:490")

/** Token symbols hidden outright. */
private val HIDDEN_SYMBOLS: Set<String> = setOf("BUSD")

/**
 * Uses the symbol unless it is blank, equals the id, or has the id form such as "12:3". In those
 * cases it uses the name, or displaySymbolFor(id) when the name is blank too.
 */
private fun marketName(m: TokenMarket): String {
    val s = m.symbol
    if (s.isBlank() || s == m.id || s.matches(Regex("^\\d+:\\d+$"))) {
        return m.name.ifBlank { displaySymbolFor(m.id) }
    }
    return s
}

/** "$0.xxxx" below a cent. */
private fun formatMarketPrice(p: Double?): String {
    // Null, zero and negative prices all render as an em dash.
    if (p == null || p <= 0) return "—"
    val s = formatUsdAmount(p)
    // Only a result of exactly "0.00" falls through to the extra-precision path.
    if (s != "0.00") return "$$s"
    // Iteratively increase decimals up to 10.
    var s4 = "%.4f".format(p)
    // Decimals step 4, 6, 8, 10 and stop. For p = 0.0000031, "%.4f" gives 0.0000, and 6 decimals
    // give 0.000003, so "$0.000003" is returned. A price still zero at 10 decimals comes back as
    // "$0.0000000000".
    var decimals = 4
    while (s4.replace(',', '.').toDoubleOrNull() == 0.0 && decimals < 10) {
        decimals += 2
        s4 = "%.${decimals}f".format(p)
    }
    return "$$s4"
}

@Composable
private fun MarketRowItem(m: MarketRow, onOpen: (String) -> Unit) {
    // The row for id "BTC" is not clickable; every other id is passed unchanged to onOpen.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = m.id != "BTC") { onOpen(m.id) }
            .padding(horizontal = 0.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Logo: market image, else symbol logo URL, else letter chip
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(glass, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // m.logo is non-null only for a non-blank market image URL. The loading slot draws
            // nothing, so the glass circle shows until the image arrives, and a failed load falls
            // back to the two-letter chip.
            val logoUrl = m.logo ?: symbolToLogoUrl(m.symbol)
            if (logoUrl != null) {
                SubcomposeAsyncImage(
                    model = logoUrl,
                    contentDescription = m.symbol,
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape),
                    loading = {},
                    error = {
                        Text(
                            m.symbol.take(2),
                            color = frostBright, fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
                        )
                    },
                )
            } else {
                Text(
                    m.symbol.take(2),
                    color = frostBright, fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // Name + 24h volume
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(m.symbol, color = textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            // volume is null when the market reports zero or negative 24h volume.
            Text(
                if (m.volume == null) "—" else "Vol ${compactUsd(m.volume)}",
                color = textMuted, fontSize = 12.sp,
            )
        }
        // Price
        Text(
            formatMarketPrice(m.price),
            modifier = Modifier.width(92.dp),
            color = textPrimary, fontSize = 14.sp,
            fontFamily = dalbenoMono,
            textAlign = TextAlign.End,
            maxLines = 1,
        )
        // 24h % change — green/red
        Text(
            m.changePct?.let { "%+.2f%%".format(it) } ?: "—",
            modifier = Modifier.width(68.dp),
            color = when {
                m.changePct == null -> textMuted
                // A change of exactly zero counts as a gain: it is green and prints "+0.00%".
                m.changePct >= 0 -> emerald
                else -> danger
            },
            fontSize = 12.sp,
            fontFamily = dalbenoMono,
            textAlign = TextAlign.End,
        )
    }
}

/** Compact USD: "$1.2M", "$3.4K", or the plain amount. */
private fun compactUsd(v: Double): String = when {
    // Format uses the default locale and rounds to one decimal, e.g. 2,340,000 gives "$2.3M",
    // while 999,999 falls in the K branch and prints "$1000.0K".
    v >= 1_000_000 -> "\$%.1fM".format(v / 1_000_000)
    v >= 1_000 -> "\$%.1fK".format(v / 1_000)
    else -> "\$${formatUsdAmount(v)}"
}
