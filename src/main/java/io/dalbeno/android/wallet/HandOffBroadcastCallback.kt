package io.dalbeno.android.wallet

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/// Post-broadcast hand-off: passes the txid to [onBroadcasted] through the [HandOffGate].
class HandOffBroadcastCallback(
    private val handOffGate: HandOffGate,
    private val scope: CoroutineScope,
    private val onBroadcasted: (String) -> Unit,
) : (String) -> Unit {
    /**
     * The runCatching sits inside the gate's block, so the gate never sees a hand-off exception.
     */
    override fun invoke(sentTxid: String) {
        // The broadcast already happened; a failing hand-off is only logged.
        handOffGate.run {
            runCatching { onBroadcasted(sentTxid) }.onFailure { e ->
                Log.e("Dalbeno", "post-broadcast hand-off failed", e)
            }
        }
    }
}
