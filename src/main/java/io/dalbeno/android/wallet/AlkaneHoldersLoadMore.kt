/*
 * Appends the next holders page when the list nears its bottom on the holders tab, using the
 * stored cursor and a loading flag to keep requests from overlapping.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneHoldersTunnel

/** Holders pagination load-more. */
internal suspend fun fetchMoreAlkaneHolders(
    nearBottom: State<Boolean>,
    infoTab: MutableState<String>,
    holdersPage: MutableState<HoldersPage?>,
    holdersLoadingMore: MutableState<Boolean>,
    network: FfiNetwork,
    alkaneId: String,
) {
    if (!nearBottom.value || infoTab.value != "holders") return
    val hp = holdersPage.value ?: return
    // An empty cursor marks the last page, and the flag blocks a second request while one is in
    // flight.
    if (hp.cursor.isEmpty() || holdersLoadingMore.value) return
    holdersLoadingMore.value = true
    val more = runCatching {
        val c = hp.cursor
        fetchAlkaneHoldersTunnel(network, alkaneId, 50u, c)
    }.getOrNull()
    if (more != null) {
        // The total keeps its value from the first page, the items grow (for example from 50 to
        // 100), and the new cursor replaces the old one.
        holdersPage.value = HoldersPage(hp.items + more.holders, hp.total, more.nextCursor)
    }
    // The flag is cleared even on failure, so the next near-bottom signal can retry with the same
    // cursor.
    holdersLoadingMore.value = false
}
