/*
 * Refreshes a bridge operation's status as a no-argument callback. Each call launches a coroutine
 * on the given scope, raises the refreshing flag, asks for the status of this txid on this
 * network, stores the result in the shared state and clears the flag.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.bridgeOpStatus

internal class BridgeOpRefreshAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
    private val txid: String,
    private val bridgeOpRefreshing: MutableState<Boolean>,
    private val bridgeOp: MutableState<uniffi.dalbeno_wallet_ffi.BridgeOpStatusFfi?>,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        scope.launch {
            bridgeOpRefreshing.value = true
            val r = try {
                bridgeOpStatus(network, txid)
            } catch (e: Throwable) {
                // On failure, keep the last known status.
                bridgeOp.value
            }
            // If the fetch threw, r is the old value, so the write leaves the status unchanged.
            // The flag below is cleared in both cases.
            bridgeOp.value = r
            bridgeOpRefreshing.value = false
        }
    }
}
