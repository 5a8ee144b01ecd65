@file:JvmName("ApproveOutcomeKt")

package io.dalbeno.android.wallet

import android.content.Context
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.SendStateFfi

/**
 * Run an approve and, when it fails, classify the failure with the core.
 *
 * The rule, in full:
 *  - success                      → return the txid
 *  - core reports SENT with a txid → return that txid
 *  - core reports NOT_SENT         → rethrow, nothing recorded
 *  - otherwise                     → record the txids as maybe pending (unless the
 *                                    throw already carries its own verdict), call
 *                                    [onMaybeSent], throw a ClassifiedApproveException
 *
 * [s] labels the txids in history.
 */
suspend fun approveClassified(
    ctx: Context,
    network: FfiNetwork,
    ids: ApproveIds,
    s: String,
    /**
     * Called with an uncertain verdict before the `ClassifiedApproveException`
     * propagates; anything it throws is ignored.
     */
    onMaybeSent: (ApproveVerdict) -> Unit = {},
    send: suspend () -> String,
): String {
    // Submit counter before this approve.
    val posts = ApproveOutcome.postsNow()
    // Read before send() so classify gets the counter from before this approve.
    return try {
        // Every Throwable from send(), cancellation included, is classified below.
        send()
    } catch (e: Throwable) {
        val v = ApproveOutcome.classify(e, posts, ids)
        when {
            // A tx broadcast → return its txid as success.
            v.state == SendStateFfi.SENT && v.txids.firstOrNull() != null -> {
                // The failure is swallowed, and only the first txid is returned even if the
                // verdict lists more.
                return v.txids.first()
            }
            // Nothing broadcast → nothing to record into history.
            v.state == uniffi.dalbeno_wallet_ffi.SendStateFfi.NOT_SENT -> throw e
            // Uncertain: record the txids, notify the caller, then surface the verdict.
            else -> {
                // A throw that already carries its own verdict is not recorded again.
                if (!ApproveOutcome.recordedItself(e)) {
                    v.txids.forEach { txid ->
                        TxHistory.recordMaybePending(ctx, network, txid, s)
                    }
                }
                // runCatching keeps a throwing callback from replacing the verdict exception.
                runCatching { onMaybeSent(v) }
                // An existing ClassifiedApproveException is rethrown as-is, so its verdict is not
                // wrapped again.
                if (e is ClassifiedApproveException) throw e
                throw ClassifiedApproveException(v, e.message, e)
            }
        }
    }
}
