package io.dalbeno.android.main

import android.util.Log
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchRealtimeSnapshot

/** Same snapshot one poll makes, on demand: one FFI round trip, pushed to the UI. */
internal suspend fun RealtimeViewModel.retargetSnapshot(network: FfiNetwork, addr: String) {
    // Failure is only logged at debug level; current snapshot, caches and fees stay unchanged.
    runCatching { fetchRealtimeSnapshot(network, addr) }
        .onSuccess { snap ->
            if (target.polls(network, addr)) {
                rememberOutpointValues(snap)
                applySnapshot(snap)
                // Missing fee estimates leave the last published value in place.
                snap.feeEstimates?.let { _feeEstimates.value = it }
                refreshProjection(snap)
            }
        }
        .onFailure { Log.d("dalbeno-realtime", "retarget snapshot failed: ${it.message}") }
}
