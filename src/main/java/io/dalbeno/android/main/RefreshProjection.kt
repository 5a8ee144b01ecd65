package io.dalbeno.android.main

import android.util.Log
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.projectedWalletView

/** Projects the snapshot's UTXOs into the wallet view and publishes it while the network is still the polled one. */
internal suspend fun RealtimeViewModel.projectSnapshot(
    network: FfiNetwork,
    addrs: List<String>,
    snap: RealtimeStateFfi,
    watch: List<String>,
) {
    // The finally block also releases projectionInFlight on cancellation or when publishing
    // throws.
    try {
        // Both success and failure reach projectedStateOf; nothing is published if the polled
        // network changed meanwhile.
        runCatching { projectedWalletView(network, addrs, snap.utxos, watch) }
            .onFailure {
                // Unsupported projections are expected and not logged.
                if (!isUnsupportedProjection(it.message)) Log.w("dalbeno-realtime", "projection failed: ${it.message}")
            }
            .let { if (network == pollNetwork) _projection.value = projectedStateOf(it) }
    } finally {
        // Always clear the in-flight flag, also when the projection failed.
        projectionInFlight.set(false)
    }
}
