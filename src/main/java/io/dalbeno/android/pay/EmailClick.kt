/*
 * Click handler that starts email verification. It does a rough check on the address, then calls
 * payStartEmailVerify on the IO dispatcher and calls onAdvanced only if that call returns without
 * throwing.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.payStartEmailVerify

private class EmailClick(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val email: MutableState<String>,
    private val err: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    private val userId: String,
    private val onAdvanced: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // This only requires a non-blank value that contains '@', so "a@" passes and " x " fails.
        if (email.value.isBlank() || !email.value.contains('@')) {
            err.value = "Enter a valid email."; return
        }
        busy.value = true
        err.value = null
        scope.launch(Dispatchers.IO) {
            try {
                // Trimming happens only here, so the stored email value keeps any spaces the user
                // typed.
                payStartEmailVerify(userId, email.value.trim())
                onAdvanced()
            } catch (e: Throwable) {
                err.value = e.message
            } finally {
                // busy is cleared in finally, so the button comes back even after an error.
                busy.value = false
            }
        }
    }
}
