/*
 * Reads requests from one paired session in a loop and routes each into the unified store, the
 * request queue, the outbox and the notifier. Reads go through `table.readAsHolder`, so a pump
 * that is no longer the topic's holder gets null and exits quietly. On a read error the pump drops
 * its claim and, if no other holder has taken the topic, flags a possible bad code, marks the
 * device STALE, records the drop with `registry` and hands off to `onTrigger` for a possible
 * redial. The `requests` counter covers one connect and lets the bad-code check weigh how much
 * traffic arrived before the failure.
 */
package io.dalbeno.android.wc

import android.content.Context
import android.content.Intent
import android.util.Log

import io.dalbeno.android.MainActivity
import io.dalbeno.android.R
import io.dalbeno.android.ui.ToastDuration
import io.dalbeno.android.ui.ToastHub

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

import uniffi.dalbeno_wallet_ffi.SubtunPairSession
import uniffi.dalbeno_wallet_ffi.pushFrtunPairSignRequest
import uniffi.dalbeno_wallet_ffi.wcPlaintextToEnvelope

/**
 * Log tag; topics are logged cut to their first 16 characters.
 */
private const val TAG = "CliPairManager"

/**
 * Pump one paired session until the table reports no request for it
 * or the read errors. Each incoming `SubtunPairRequest` is enqueued
 * through `WcRequestQueue.put()`, registered with the outbox, and the
 * `WcRequestNotifier.onQueued()` hook fires.
 */
internal suspend fun CliPairManager.pumpFor(
    session: SubtunPairSession,
    topic: String,
    redialed: Boolean,
    ctx: Context,
) {
    Log.i(TAG, "pump started for topic=${topic.take(16)}…")
    // Starts at zero on every call, so the count passed to `RedialPolicy.isBadCode` covers only
    // requests read since this connect.
    var requests = 0 // delivered requests this connect
    while (true) {
        // Read the next request as the table's holder for this topic.
        // The guard reports whether a stored session still exists.
        val request = try {
            table.readAsHolder(
                topic,
                session,
                { withContext(Dispatchers.IO) { WcStore.get(ctx, topic) } != null },
            ) { cli -> cli.nextRequest() }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the pump never takes the error path, which would mark
            // the device STALE and fire a redial trigger.
            throw e
        } catch (e: Throwable) {
            // Cancellation is rethrown above; bail out here too if the
            // pump's own job is no longer active.
            coroutineContext.ensureActive()
            Log.w(TAG, "pump error topic=${topic.take(16)}…: ${e.message}")
            // The drop comes before the `has` check, so that check sees the table after this
            // session's own claim is removed.
            table.drop(topic, session)
            // Another holder owns the topic now; leave it alone.
            if (table.has(topic)) return
            // Decide whether this looks like a wrong pairing code
            // rather than a dropped channel.
            val badCode = RedialPolicy.isBadCode(
                requests,
                redialed,
                CliPairFailure.isDecryptFailure(e),
            )
            // The toast is the only user-facing signal here; the same `badCode` flag is also
            // passed to `onTrigger`.
            if (badCode) {
                ToastHub.show(
                    ctx.getString(R.string.cli_pair_error_bad_code),
                    ToastDuration.LONG,
                )
            }
            // Mark the device STALE unless the row has gone meanwhile.
            metaUnlessRevoked(ctx, topic, { !table.has(topic) }) {
                WcDeviceMeta.setStatus(ctx, topic, WcDeviceMeta.Status.STALE)
            }
            // Record the drop, then let the redial policy decide
            // whether to reconnect.
            registry.markDropped(topic)
            onTrigger(ctx, topic, RedialPolicy.Trigger.PUMP_ERROR, badCode)
            return
        }
        if (request == null) {
            // This pump is no longer the holder; stop.
            Log.i(TAG, "stale pump for topic=${topic.take(16)}… dropped a request and stopped")
            return
        }
        Log.i(TAG, "pump got: topic=${topic.take(16)}… rid=${request.requestId.take(8)} kind=${request.kind}")
        // A successful round-trip proves the channel is alive;
        // refresh the device's metadata.
        metaUnlessRevoked(ctx, topic) { WcDeviceMeta.touch(ctx, topic) }
        // Mirror each envelope into the unified store under
        // kind="frtun_pair"; failures are only logged.
        runCatching {
            // A null envelope is skipped without a log line, and the timestamp is the current
            // wall-clock time in milliseconds.
            val envelope = wcPlaintextToEnvelope(request.plaintextJson, "frtun_pair", System.currentTimeMillis())
            if (envelope != null) pushFrtunPairSignRequest(envelope)
        }.onFailure { Log.w(TAG, "unified store push failed: ${it.message}") }
        // When `put` returns null, the outbox, event, notifier and intent steps are all skipped,
        // but the loop still counts the request.
        val queued = WcRequestQueue.put(ctx, topic, request.requestId, request.plaintextJson)
        if (queued != null) {
            // Register with the outbox before notifying.
            outbox.onRequest(topic, request.requestId, queued.receivedAtMs)
            // A blank request id gets no `request_received` event but is still queued, registered
            // and notified.
            if (request.requestId.isNotBlank()) {
                emitEvent(topic, session, "request_received", request.requestId)
            }
            WcRequestNotifier.onQueued(ctx, topic, request.requestId, request.origin)
            // When the app is resumed, open the approval screen right
            // away through the `WC_OPEN` intent; otherwise the
            // notifier is the entry point.
            if (WcRequestNotifier.isAppResumed()) {
                // NEW_TASK is required to start an activity from a non-activity context, and
                // SINGLE_TOP delivers the intent to a MainActivity already on top instead of
                // stacking another.
                val intent = Intent(ctx, MainActivity::class.java).apply {
                    action = "io.dalbeno.android.WC_OPEN"
                    putExtra("dalbeno.wc.topic", topic)
                    putExtra("dalbeno.wc.request_id", request.requestId)
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    )
                }
                ctx.startActivity(intent)
            }
        }
        // A request was delivered → the channel is alive; the count
        // feeds the bad-code check. Not gated on `queued` being
        // non-null: a re-delivered request id isn't a channel failure.
        requests++
    }
}
