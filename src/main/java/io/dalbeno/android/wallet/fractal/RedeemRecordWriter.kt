package io.dalbeno.android.wallet.fractal

import org.json.JSONException
import org.json.JSONObject

/** Writes a track record through the store's throwing upsert, so a failed write is not swallowed. */
class RedeemRecordWriter(
    private val store: FractalTrackStore,
    private val walletKey: String,
) {
    @Throws(JSONException::class)
    suspend fun write(trackJson: String) {
        // JSONObject throws JSONException on malformed input before anything reaches the store.
        store.upsertOrThrow(walletKey, FractalTrack(JSONObject(trackJson)))
    }
}
