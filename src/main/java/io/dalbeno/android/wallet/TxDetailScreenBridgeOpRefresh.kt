package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.BridgeOpStatusFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.bridgeOpStatus
import uniffi.dalbeno_wallet_ffi.listBridgeOps

/**
 * Refresh bridge-op tracking:
 *   1. Check whether this txid is among the listed bridge ops.
 *   2. If yes, call `bridgeOpStatus` to populate the status.
 *
 * Failures in either call are silent: tracking falls back to false and
 * the status to null.
 */
internal suspend fun refreshBridgeOp(
    network: FfiNetwork,
    txid: String,
    bridgeOpTrackedState: MutableState<Boolean>,
    bridgeOpRefreshingState: MutableState<Boolean>,
    bridgeOpState: MutableState<BridgeOpStatusFfi?>,
) {
    val tracked = runCatching {
        // A failure listing bridge ops counts as untracked, not as an error.
        listBridgeOps().any { it.btcTxid == txid }
    }.getOrElse { false }
    setBridgeOpTracked(bridgeOpTrackedState, tracked)
    // Untracked txids leave the earlier status as it was and never set the refreshing flag.
    if (!isBridgeOpTracked(bridgeOpTrackedState)) return
    setBridgeOpRefreshing(bridgeOpRefreshingState, true)
    // A failed status call stores null, clearing any earlier status.
    val ffi = runCatching { bridgeOpStatus(network, txid) }.getOrNull()
    setBridgeOp(bridgeOpState, ffi)
    setBridgeOpRefreshing(bridgeOpRefreshingState, false)
}

private fun setBridgeOpTracked(state: MutableState<Boolean>, tracked: Boolean) { state.value = tracked }

private fun isBridgeOpTracked(state: MutableState<Boolean>): Boolean = state.value

private fun setBridgeOpRefreshing(state: MutableState<Boolean>, on: Boolean) { state.value = on }

private fun setBridgeOp(state: MutableState<BridgeOpStatusFfi?>, op: BridgeOpStatusFfi?) { state.value = op }
