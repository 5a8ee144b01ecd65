package io.dalbeno.android.wallet

/// Runs the given broadcast and returns the txid it produces.
class TxBroadcastRunner(
    private val broadcast: suspend () -> String,
) {
    /**
     * Any exception from the broadcast reaches the caller unchanged.
     */
    suspend operator fun invoke(): String = broadcast()
}
