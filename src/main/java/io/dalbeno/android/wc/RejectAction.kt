/*
 * Rejects a pending request when the reject button is pressed. After the guard checks, it claims
 * the request through WcRequestQueue. In a non-cancellable coroutine it then either resolves the
 * unified store directly when there is no session, or sends an error response over the session.
 * The claim is released in finally before the unpair prompt or close step runs.
 */
package io.dalbeno.android.wc

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState

import io.dalbeno.android.R
import io.dalbeno.android.ui.ToastDuration
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.wallet.HandOffGate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import uniffi.dalbeno_wallet_ffi.WcSession

// Action of the reject button.
internal class RejectAction(
    private val onClose: () -> Unit,
    private val pending: WcRequestQueue.Pending,
    private val scope: CoroutineScope,
    private val rejecting: MutableState<Boolean>,
    private val working: MutableState<Boolean>,
    private val signing: MutableState<Boolean>,
    private val session: WcSession?,
    private val ctx: Context,
    private val showUnpairPrompt: MutableState<Boolean>,
    private val handOffGate: HandOffGate,
) : () -> Unit {

    override fun invoke() {
        // Ignores taps while a reject, other work or signing is in progress, so the request is not
        // answered twice.
        if (isRejecting(rejecting) || readWorking(working) || isSigning(signing)) return

        // Any non-null answerBlock result just closes, without claiming or answering the request.
        if (answerBlock(pending, rejecting, signing) != null) {
            onClose(); return
        }

        // A false result means the pair is not claimed here, so nothing is sent.
        if (!WcRequestQueue.beginAnswering(pending.topic, pending.requestId)) {
            onClose(); return
        }

        // Set before launching so later taps hit the guard above at once.
        setRejecting(rejecting, true)
        // UNDISPATCHED: runs on the caller's thread until the first suspension.
        // NonCancellable: the reject runs to completion even if the scope is cancelled.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            withContext(NonCancellable) {
                try {
                    val s = unifiedResultJson(false, "user_rejected")
                    // With no session there is nothing to send, so only the store records the
                    // rejection.
                    if (session == null) {
                        resolveUnifiedStore(pending.requestId, s)
                    } else {
                        val json = JSONObject()
                            .put("type", "error")
                            .put("request_id", pending.requestId)
                            .put("code", "user_rejected")
                            .put("message", "user rejected")
                        // runCatching lets the code after finally still run when the send throws;
                        // on failure the store stays unresolved.
                        runCatching {
                            submitResponse(ctx, session, pending.requestId, json.toString(), s)
                        }.onSuccess { outcome ->
                            if (outcome == CliPairManager.SendOutcome.QUEUED) {
                                // A QUEUED outcome leaves the store unresolved and only shows a
                                // long toast.
                                ToastHub.show(ctx.getString(R.string.wc_approved_waiting), ToastDuration.LONG)
                            } else {
                                // Any other successful outcome resolves the store with s.
                                resolveUnifiedStore(pending.requestId, s)
                            }
                        }.onFailure { e ->
                            Log.w("SignRequestScreen", "reject not delivered: ${e.message}")
                            ToastHub.show(ctx.getString(R.string.wc_sign_reject_not_delivered), ToastDuration.LONG)
                        }
                    }
                } finally {
                    // Clear the in-flight guard.
                    WcRequestQueue.endAnswering(pending.topic, pending.requestId)
                }
                // A session gets the unpair prompt instead of closing; errors from the gated close
                // are swallowed.
                if (session != null) setShowUnpairPrompt(showUnpairPrompt, true)
                else runCatching { handOffGate.run { onClose() } }
            }
        }
    }
}
