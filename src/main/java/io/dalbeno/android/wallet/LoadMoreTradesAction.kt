package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FfiNetwork

// Wires the "load more trades" action for the screen's cursor pagination. Does nothing
// when there is no page, no further cursor, or a load is already running.
fun loadMoreTradesAction(
    scope: CoroutineScope,
    tradesPage: MutableState<TradesPage?>,
    tradesLoadingMore: MutableState<Boolean>,
    tradeRange: MutableState<String>,
    tradesCache: SnapshotStateMap<String, TradesPage>,
    network: FfiNetwork,
    alkaneId: String,
): () -> Unit = {
    val page = tradesPage.value
    if (page != null && page.cursor.isNotEmpty() && !tradesLoadingMore.value) {
        // Set synchronously before launching, so a repeat trigger while the fetch runs is rejected
        // by the guard above.
        tradesLoadingMore.value = true
        // Captured now so a result arriving after a range switch is discarded.
        val rangeAtStart = tradeRange.value
        scope.launch {
            loadMoreTradesPage(rangeAtStart, page, tradesCache, network, alkaneId, tradeRange, tradesPage, tradesLoadingMore)
        }
    }
}
