/*
 * Loads the first holders page, up to 50 entries starting from an empty cursor, into shared state
 * for the holders tab.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneHoldersTunnel

internal suspend fun fetchAlkaneHolders(
    infoTab: MutableState<String>,
    holdersPage: MutableState<HoldersPage?>,
    network: FfiNetwork,
    alkaneId: String,
) {
    // A non-null page means a load already happened, so recomposing or switching tabs does not
    // fetch again.
    if (infoTab.value != "holders" || holdersPage.value != null) return
    runCatching { fetchAlkaneHoldersTunnel(network, alkaneId, 50u, "") }
        .getOrNull()?.let { holdersPage.value = HoldersPage(it.holders, it.totalHolders, it.nextCursor) }
}
