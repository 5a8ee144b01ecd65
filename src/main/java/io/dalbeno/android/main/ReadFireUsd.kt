package io.dalbeno.android.main

import android.util.Log
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fireUsdFromReflectorOn

/** Reads the FIRE/USD price from the reflector; only finite positive values are kept. */
internal suspend fun RealtimeViewModel.readFireUsd(network: FfiNetwork, frbtcUsd: Double, height: ULong) {
    // On failure, the price and fireUsdHeight keep their old values.
    runCatching { fireUsdFromReflectorOn(network, frbtcUsd) }
        .onSuccess {
            // NaN, infinite, zero or negative prices publish null, yet the height is still
            // recorded.
            _fireUsd.value = it?.takeIf { v -> v.isFinite() && v > 0 }
            fireUsdHeight = height
        }
        .onFailure { Log.w("dalbeno-realtime", "fire usd read failed: ${it.message}") }
}
