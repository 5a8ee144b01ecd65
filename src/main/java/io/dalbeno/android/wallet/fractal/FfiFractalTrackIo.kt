package io.dalbeno.android.wallet.fractal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fractalTrackWake
import uniffi.dalbeno_wallet_ffi.fractalTracksLoad
import uniffi.dalbeno_wallet_ffi.fractalTracksPoll
import uniffi.dalbeno_wallet_ffi.fractalTracksSave

/**
 * A [FractalTrackIo] that hands persistence and polling to the Rust side, on the IO dispatcher.
 *
 * Loading and saving use the mainnet network.
 */
class FfiFractalTrackIo : FractalTrackIo {
    /**
     * Always reads mainnet tracks. The FFI call itself is synchronous, so it runs on the IO
     * dispatcher and does not block the caller's thread.
     */
    override suspend fun load(walletKey: String): String =
        withContext(Dispatchers.IO) { fractalTracksLoad(FfiNetwork.MAINNET, walletKey) }

    override suspend fun save(walletKey: String, json: String): Unit =
        withContext(Dispatchers.IO) { fractalTracksSave(FfiNetwork.MAINNET, walletKey, json) }

    /**
     * Poll and wake pass no network, only the JSON, unlike load and save.
     */
    override suspend fun poll(json: String): String =
        withContext(Dispatchers.IO) { fractalTracksPoll(json) }

    override suspend fun wake(recordJson: String): String =
        withContext(Dispatchers.IO) { fractalTrackWake(recordJson) }
}
