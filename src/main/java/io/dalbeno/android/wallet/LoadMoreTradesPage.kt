package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneTradesTunnel

// Continue paging the currently loaded range from the page's cursor. A failed fetch is
// ignored. The captured range guards against a stale tail landing after the user switched
// ranges.
suspend fun loadMoreTradesPage(
    rangeAtStart: String,
    page: TradesPage,
    tradesCache: SnapshotStateMap<String, TradesPage>,
    network: FfiNetwork,
    alkaneId: String,
    tradeRange: MutableState<String>,
    tradesPage: MutableState<TradesPage?>,
    tradesLoadingMore: MutableState<Boolean>,
) {
    val ffi = runCatching {
        fetchAlkaneTradesTunnel(network, alkaneId, 20u, page.cursor, rangeAtStart)
    }.getOrNull()
    if (ffi != null && rangeAtStart == tradeRange.value) {
        // Appends to the existing items and keeps the chart; only the cursor advances.
        val newPage = TradesPage(page.items + ffi.trades, page.chart, ffi.nextCursor)
        tradesPage.value = newPage
        tradesCache[rangeAtStart] = newPage
    }
    // Cleared on success, failure and stale range alike; otherwise the action's guard would block
    // every later load.
    tradesLoadingMore.value = false
}
