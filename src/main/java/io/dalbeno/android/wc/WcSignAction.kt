/*
 * Starts a sign request when invoked as a plain function. It refuses to overlap with other work,
 * sets Compose state to working and launches runWcSign on the given scope. The signing block runs
 * under NonCancellable, so cancelling the scope cannot stop it partway. On success it calls
 * onClose through the hand-off gate. On a failure it shows a message and clears working.
 */
package io.dalbeno.android.wc

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.R
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.ToastDuration
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.wallet.HandOffGate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import uniffi.dalbeno_wallet_ffi.WcSession

/** Sign action: signs the pending request without cancellation, then hands off and closes. */
internal class WcSignAction(
    private val session: WcSession?,
    private val noPairingError: String,
    private val scope: CoroutineScope,
    private val working: MutableState<Boolean>,
    private val signing: MutableState<Boolean>,
    private val rejecting: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val ctx: Context,
    private val answeredError: String,
    private val pending: WcRequestQueue.Pending,
    private val expiredError: String,
    private val dropped: MutableState<Boolean>,
    private val expired: MutableState<Boolean>,
    private val vm: OnboardingViewModel,
    private val type: String,
    private val parsed: JSONObject,
    private val binding: MutableState<WcAccountBinding?>,
    private val signJustEnded: MutableState<Boolean>,
    private val handOffGate: HandOffGate,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A tap while signing, rejecting or another action is in progress does nothing.
        if (working.value || signing.value || rejecting.value) return
        val openSession = session
        // Without a session nothing is launched, and only the error text is set.
        if (openSession == null) {
            error.value = noPairingError
            return
        }
        working.value = true
        // Clears any message left by an earlier failed attempt before the new one starts.
        error.value = null
        scope.launch {
            try {
                // The sign call, the toast and the hand-off all finish even if the scope is
                // cancelled while they run.
                withContext(NonCancellable) {
                    val result = runWcSign(
                        openSession,
                        noPairingError,
                        answeredError,
                        pending,
                        ctx,
                        signing,
                        expiredError,
                        rejecting,
                        dropped,
                        expired,
                        vm,
                        type,
                        parsed,
                        binding,
                        signJustEnded,
                    )
                    // A result of "queued" adds a long toast before closing. Any other result
                    // closes without it.
                    if (result == "queued") {
                        ToastHub.show(
                            ctx.getString(R.string.wc_approved_waiting),
                            ToastDuration.LONG,
                        )
                    }
                    // runCatching swallows failures from the gate or onClose, so those failures
                    // never reach the catch below and never set the error text.
                    runCatching { handOffGate.run { onClose() } }
                }
            } catch (e: Throwable) {
                // Any throwable from runWcSign or the toast becomes a user-facing message, and
                // working is reset so the user can retry. After success, working stays true.
                error.value = submitErrorMessage(ctx, e)
                working.value = false
            }
        }
    }
}
