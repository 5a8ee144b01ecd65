package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.payVerifyTotp

// TotpSection submit click. Checks the code length up front, runs the
// verify on Dispatchers.IO, and on success marks TOTP enabled and clears
// the enrollment state (otpauth URI / secret / code buffer). On a wrong
// code shows totpWrongMsg.
internal class TotpSubmitClick(
    private val scope: CoroutineScope,
    private val code: MutableState<String>,
    private val err: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    private val totpWrongMsg: String,
    private val userId: String,
    private val enabled: MutableState<Boolean>,
    private val enrolling: MutableState<Boolean>,
    private val otpauthUri: MutableState<String?>,
    private val secretBase32: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A code that is not exactly 6 characters is rejected here, before busy is set, so no
        // verify request starts.
        if (code.value.length != 6) { err.value = "Enter the 6-digit code."; return }
        busy.value = true; err.value = null
        scope.launch(Dispatchers.IO) {
            try {
                val ok = withContext(Dispatchers.IO) {
                    payVerifyTotp(userId, code.value)
                }
                if (ok) {
                    // On success the URI, secret and code buffer are cleared so they are no longer
                    // displayed after enabling.
                    enabled.value = true
                    enrolling.value = false
                    otpauthUri.value = null
                    secretBase32.value = ""
                    code.value = ""
                } else {
                    err.value = totpWrongMsg
                }
            } catch (e: Throwable) {
                // A null exception message leaves err null, so no error text appears.
                err.value = e.message
            } finally {
                // busy is reset on success, wrong code and exception alike.
                busy.value = false
            }
        }
    }
}
