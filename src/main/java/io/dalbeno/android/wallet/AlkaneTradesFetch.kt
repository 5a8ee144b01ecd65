/*
 * Loads the first 20 trades and the price history for the selected range, and serves repeat
 * selections from a per-range cache keyed by the range string.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneTradesTunnel

internal suspend fun fetchAlkaneTrades(
    tradesCache: SnapshotStateMap<String, TradesPage>,
    tradeRange: MutableState<String>,
    tradesPage: MutableState<TradesPage?>,
    network: FfiNetwork,
    alkaneId: String,
) {
    val cached = tradesCache[tradeRange.value]
    if (cached != null) { tradesPage.value = cached; return }
    // The shown page is cleared while fetching so the old range's trades are not displayed; on
    // failure it stays null and nothing is cached, which allows a retry.
    tradesPage.value = null
    val page = runCatching { fetchAlkaneTradesTunnel(network, alkaneId, 20u, "", tradeRange.value) }
        .getOrNull()?.let { TradesPage(it.trades, it.priceHistory, it.nextCursor) }
    if (page != null) {
        tradesPage.value = page
        tradesCache[tradeRange.value] = page
    }
}
