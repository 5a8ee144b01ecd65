package io.dalbeno.android.wc

import android.content.Context
import android.content.Intent
import android.util.Log

import io.dalbeno.android.MainActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import uniffi.dalbeno_wallet_ffi.SubtunPairSession
import uniffi.dalbeno_wallet_ffi.WcSession
import uniffi.dalbeno_wallet_ffi.pushFrtunPairSignRequest
import uniffi.dalbeno_wallet_ffi.wcPlaintextToEnvelope

/**
 * Drains one request from a wake-path listener: reads it while the
 * pairing is still stored, queues and notifies it, and drops the
 * listener on a stale read or any failure.
 */
internal class WakeDrain(
    private val candidate: WcSession,
    private val listener: SubtunPairSession,
    private val ctx: Context,
) {
    suspend fun drain() {
            // Any throw below lands in the catch, which drops the listener, so no failure path
            // keeps it registered.
            try {
                // A null result means the listener went stale.
                val request = CliPairManager.table.readAsHolder(
                    candidate.topic,
                    listener,
                    { withContext(Dispatchers.IO) { WcStore.get(ctx, candidate.topic) } != null },
                    { handle -> handle.nextRequest() },
                ) ?: run {
                    Log.i("CliPairManager",
                        "wake: stale listener for topic=${candidate.topic.take(16)}… dropped a request")
                    // A stale read queues nothing, and the listener is dropped before returning.
                    CliPairManager.table.drop(candidate.topic, listener)
                    return
                }
                Log.i("CliPairManager",
                    "wake req: rid=${request.requestId.take(8)} kind=${request.kind}")
                // Stamp device activity unless the pairing was revoked meanwhile.
                CliPairManager.metaUnlessRevoked(ctx, candidate.topic) {
                    WcDeviceMeta.touch(ctx, candidate.topic)
                }

                // Also surface the request on the unified sign-request store;
                // failures are only logged.
                try {
                    // A null envelope skips the push, and any throw here is caught so the request
                    // is still queued below.
                    val s = wcPlaintextToEnvelope(
                        request.plaintextJson, "frtun_pair", System.currentTimeMillis()
                    )
                    if (s != null) {
                        pushFrtunPairSignRequest(s)
                    }
                } catch (e: Throwable) {
                    Log.w("CliPairManager", "wake: unified store push failed: ${e.message}")
                }

                val pending = WcRequestQueue.put(
                    ctx, candidate.topic, request.requestId, request.plaintextJson
                )
                // A null from put skips the outbox, the notification and the sheet launch.
                if (pending != null) {
                    CliPairManager.outbox.onRequest(
                        candidate.topic,
                        request.requestId,
                        pending.receivedAtMs
                    )
                    // An empty request origin falls back to the pairing's stored origin.
                    WcRequestNotifier.onQueued(
                        ctx,
                        candidate.topic,
                        request.requestId,
                        request.origin.ifEmpty { candidate.origin }
                    )
                    // Bring the sheet up only while the app is in the foreground.
                    val openIntent = Intent(ctx, MainActivity::class.java).apply {
                        // The sheet is addressed by this action plus topic and request id, so
                        // these strings must stay in step with whatever reads the intent.
                        action = "io.dalbeno.android.WC_OPEN"
                        putExtra("dalbeno.wc.topic", candidate.topic)
                        putExtra("dalbeno.wc.request_id", request.requestId)
                        // NEW_TASK is required when ctx is not an Activity; SINGLE_TOP reuses an
                        // activity already on top instead of stacking another.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    if (WcRequestNotifier.isAppResumed()) {
                        ctx.startActivity(openIntent)
                    }
                }
            } catch (e: Throwable) {
                Log.w("CliPairManager", "wake drain failed: ${e.message}")
                // Drop so this wake-path listener can't leak.
                CliPairManager.table.drop(candidate.topic, listener)
            }
    }
}
