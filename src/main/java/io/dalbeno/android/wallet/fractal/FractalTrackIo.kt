package io.dalbeno.android.wallet.fractal

/**
 * Asynchronous I/O used by the Fractal tracker.
 */
interface FractalTrackIo {
    /**
     * The result is nullable, so callers must handle a missing stored record.
     */
    suspend fun load(walletKey: String): String?

    suspend fun poll(json: String): String

    suspend fun wake(recordJson: String): String

    suspend fun save(walletKey: String, json: String)
}
