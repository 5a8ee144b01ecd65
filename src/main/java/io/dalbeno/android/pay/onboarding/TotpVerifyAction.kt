/*
 * Handles the TOTP verify action. A code that isn't exactly 6 characters gets an inline error.
 * Otherwise it sets busy, clears the old error and launches verifyTotpCode on the IO dispatcher,
 * which reports back through the same code, err and busy states.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Validate the code client-side, then verify against the backend. */
internal class TotpVerifyAction(
    private val scope: CoroutineScope,
    private val code: MutableState<String>,
    private val err: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    private val userId: String,
    private val draft: OnboardingDraftStore,
    private val onNext: () -> Unit,
    private val totpWrongMsg: String,
) : () -> Unit {
    override fun invoke() {
        if (code.value.length != 6) {
            err.value = "Enter the 6-digit code."
            return
        }
        // busy is set synchronously before the coroutine starts, and verifyTotpCode clears it in
        // its finally block.
        busy.value = true
        err.value = null
        scope.launch(Dispatchers.IO) {
            verifyTotpCode(userId, draft, onNext, totpWrongMsg, code, err, busy)
        }
    }
}
