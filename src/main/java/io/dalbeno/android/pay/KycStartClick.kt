/*
 * Click handler that asks payStartKyc for a session on the IO dispatcher, stores its
 * verificationUrl in sessionUrl, and opens a non-blank URL in an external viewer. It does no input
 * check and never calls onAdvanced, and busy and err follow the set-before, clear-in-finally
 * pattern.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.payStartKyc

private class KycStartClick(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val err: MutableState<String?>,
    private val userId: String,
    private val ctx: android.content.Context,
    private val sessionUrl: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        busy.value = true
        err.value = null
        scope.launch(Dispatchers.IO) {
            try {
                val ffi = payStartKyc(userId)
                // sessionUrl is set before the blank check, so a blank URL is stored too.
                sessionUrl.value = ffi.verificationUrl
                // Open the verification page outside the app
                if (ffi.verificationUrl.isNotBlank()) {
                    val intent = android.content.Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(ffi.verificationUrl),
                    )
                    // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity
                    // context throws.
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                }
            } catch (e: Throwable) {
                // Errors from payStartKyc or startActivity, such as having no app to open the URL,
                // end up as the message in err.
                err.value = e.message
            } finally {
                busy.value = false
            }
        }
    }
}
