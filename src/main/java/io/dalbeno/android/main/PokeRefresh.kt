package io.dalbeno.android.main

import android.util.Log
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchRealtimeSnapshot

/** Fetches one snapshot and, if it is still the polled target, caches outpoint values and pushes it to the UI. */
internal suspend fun RealtimeViewModel.pokeRefreshSnapshot(network: FfiNetwork, addr: String) {
    runCatching { fetchRealtimeSnapshot(network, addr) }
        .onSuccess { snap ->
            if (target.polls(network, addr)) {
                // Runs only if the target still polls this network and address, so a snapshot
                // fetched before a retarget is dropped.
                rememberOutpointValues(snap)
                applySnapshot(snap)
                // A null fee estimate keeps the previously published one.
                snap.feeEstimates?.let { _feeEstimates.value = it }
                refreshProjection(snap)
            }
        }
        .onFailure { Log.d("dalbeno-realtime", "poke refresh failed: ${it.message}") }
}
