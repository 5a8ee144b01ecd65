package io.dalbeno.android.wallet

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/// Post-broadcast record, reset and hand-off for an already sent txid.
class BroadcastFinisher(
    private val recordHistory: Boolean,
    private val ctx: Context,
    private val network: FfiNetwork,
    private val sentTxid: String,
    private val sentLabel: String,
    private val onSent: (String) -> Unit,
    private val handOffGate: HandOffGate,
    private val onBroadcasted: (String) -> Unit,
) : (CoroutineScope) -> Result<Unit> {
    override fun invoke(scope: CoroutineScope): Result<Unit> {
        // When recordHistory is false, nothing is recorded and nothing is signalled.
        if (recordHistory) {
            TxHistory.record(ctx, network, sentTxid, sentLabel)
        }
        // The hand-off below runs regardless of the reset's outcome.
        runCatching { onSent(sentTxid) }
        // A hand-off exception is caught inside the gate, so the returned Result fails only if the
        // gate itself throws.
        return runCatching { handOffGate.run { runCatching { onBroadcasted(sentTxid) } } }
    }
}
