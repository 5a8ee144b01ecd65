package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import io.dalbeno.android.main.PendingHistoryNotifier
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/// The post-broadcast record step: records the txid in history (or signals the pending-history
/// notifier when history is not recorded here), then runs the caller's reset.
class BroadcastRecordStep(
    private val recordHistory: Boolean,
    private val ctx: Context,
    private val network: FfiNetwork,
    private val sentLabel: String,
    private val scope: CoroutineScope,
    private val onSent: (String) -> Unit,
) : (String) -> Unit {
    /**
     * History is handled before the reset, so a throwing onSent cannot undo it. A throwing
     * TxHistory.record skips the reset.
     */
    override fun invoke(sentTxid: String) {
        // Only one branch runs: the txid is either recorded here or signalled, never both.
        if (recordHistory) {
            TxHistory.record(ctx, network, sentTxid, sentLabel)
        } else {
            PendingHistoryNotifier.signalBroadcast(sentTxid)
        }
        // The broadcast already happened; a failing reset is only logged.
        runCatching { onSent(sentTxid) }.onFailure { e ->
            Log.e("Dalbeno", "post-broadcast reset failed", e)
        }
    }
}
