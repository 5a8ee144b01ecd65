package io.dalbeno.android.diagnostics

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.submitDiagnosticsTunnel

object DiagnosticsBootstrap {

    /**
     * Kick off background submit of any pending crash record. No-op
     * if the user has not opted in (and clears the pending slot so we
     * don't drip stale state).
     */
    fun submitPendingIfOptedIn(ctx: Context, network: FfiNetwork) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Opted-out users still have the slot consumed, so a later opt-in never sends an
                // old crash.
                if (!DiagnosticsPref.isEnabled(ctx)) {
                    // Drain the slot so it doesn't grow stale.
                    DiagnosticsPendingStore.consume(ctx)
                    return@launch
                }
                // The record is removed before sending, so a failed submit loses it rather than
                // keeping it for a retry.
                val payload = DiagnosticsPendingStore.consume(ctx) ?: return@launch
                try {
                    submitDiagnosticsTunnel(network, payload, "crash")
                } catch (t: Throwable) {
                    Log.w("Diagnostics", "submit failed (record dropped): ${t.message}")
                }
            } catch (t: Throwable) {
                // Bootstrap is fire-and-forget; never crash the host.
            }
        }
    }

    /**
     * Builds a fresh record, submits it on demand and reports the
     * outcome to [onDone] on the main thread.
     */
    fun submitUserReport(
        ctx: Context,
        network: FfiNetwork,
        onDone: (Boolean) -> Unit = {},
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val ok = try {
                val payload = DiagnosticsCollector.collect(ctx, "user-submitted", null)
                // The tunnel call's result is the outcome; any exception in collecting or sending
                // counts as false.
                submitDiagnosticsTunnel(network, payload, "user-submitted")
            } catch (t: Throwable) {
                false
            }
            // Always runs on the main thread, whether the report succeeded, failed or threw.
            withContext(Dispatchers.Main) { onDone(ok) }
        }
    }
}
