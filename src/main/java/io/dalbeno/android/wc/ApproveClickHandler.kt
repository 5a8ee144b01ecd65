package io.dalbeno.android.wc

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.ui.ToastHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts a CLI-pairing attempt when the user taps "Approve": reads the entered PIN and bound
 * account, flips the attempt to busy, clears the prior error, then runs
 * `CliPairManager.connectWithCode` on [kotlinx.coroutines.Dispatchers.IO] inside [scope]. On
 * success reports the attempt's terminal transition, clears busy, toasts, and fires
 * [onApproved]; on failure classifies the throwable into a user-facing error string and picks
 * `CliPairAttempt.fail` vs `CliPairAttempt.abort` based on failure kind.
 */
class ApproveClickHandler(
    private val ctx: Context,
    private val attempt: CliPairAttempt,
    private val scope: CoroutineScope,
    private val pinState: MutableState<String>,
    private val bindingState: MutableState<WcAccountBinding?>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
    private val onApproved: () -> Unit,
    private val uri: String,
) : () -> Unit {
    override fun invoke() {
        val app = ctx.applicationContext
        // The PIN and binding are read once here, so later edits to either state do not change
        // this attempt.
        val code = pinState.value
        // With no bound account nothing starts: the attempt is never started and busy stays false,
        // so a later tap can try again.
        val boundAccount = bindingState.value ?: run {
            errorState.value = app.getString(R.string.wc_pair_unlock_required)
            return
        }
        // When start() refuses, the click returns before busy, error or any connection is touched.
        if (!attempt.start()) return
        busyState.value = true
        errorState.value = null
        scope.launch {
            try {
                // Only the connection runs on IO; the state writes, the toast and onApproved run
                // back in scope's context.
                withContext(Dispatchers.IO) {
                    CliPairManager.connectWithCode(app, uri, code, boundAccount)
                }
                // In both paths busy is cleared only after the attempt is settled, so the spinner
                // lasts until succeed, fail or abort has run.
                attempt.succeed()
                busyState.value = false
                ToastHub.show(app.getString(R.string.cli_pair_toast_ok))
                onApproved()
            } catch (e: Throwable) {
                // Classify the failure, then map it to a user-facing message.
                Log.w("CliPairingScreen", "connectWithCode failed: ${e.message}", e)
                val kind = CliPairFailure.classify(e)
                val msgRes = when (kind) {
                    CliPairFailure.TIMEOUT -> R.string.cli_pair_error_timeout
                    CliPairFailure.PEER_NOT_FOUND -> R.string.cli_pair_error_peer_not_found
                    CliPairFailure.UNREACHABLE -> R.string.cli_pair_error_unreachable
                    CliPairFailure.WRONG_CODE -> R.string.cli_pair_error_wrong_code
                    CliPairFailure.V1_OFF -> R.string.cli_pair_error_v1_off
                    CliPairFailure.BAD_CODE -> R.string.cli_pair_error_code_format
                    CliPairFailure.OTHER -> R.string.cli_pair_error_generic
                }
                errorState.value = app.getString(msgRes)
                // A malformed code aborts the attempt; other failures only fail it.
                if (kind == CliPairFailure.BAD_CODE) attempt.abort() else attempt.fail()
                busyState.value = false
            }
        }
    }
}
