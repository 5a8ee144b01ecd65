/*
 * Click handler that confirms a pasted email token. It calls payConfirmEmail with the user id and
 * the trimmed token on the IO dispatcher, and calls onAdvanced only if that returns without
 * throwing.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.payConfirmEmail

private class ConfirmEmailClick(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val token: MutableState<String>,
    private val err: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    private val userId: String,
    private val onAdvanced: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A blank or whitespace-only token stops here, before busy is set, so no call is made.
        if (token.value.isBlank()) { err.value = "Paste the token from the email link."; return }
        busy.value = true
        err.value = null
        scope.launch(Dispatchers.IO) {
            try {
                payConfirmEmail(userId, token.value.trim())
                onAdvanced()
            } catch (e: Throwable) {
                err.value = e.message
            } finally {
                // Clearing busy in finally means it drops after both success and failure.
                busy.value = false
            }
        }
    }
}
