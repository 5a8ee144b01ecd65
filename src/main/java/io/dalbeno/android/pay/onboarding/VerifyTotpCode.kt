/*
 * Calls payVerifyTotp with the current code and maps the result onto shared UI state. Success
 * clears the draft's stored secret and calls onNext, rejection shows totpWrongMsg, and busy is
 * reset on every path.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.payVerifyTotp
import kotlin.coroutines.cancellation.CancellationException

/** Verify a user-entered 6-digit code against the enrolled secret; advances on success. */
internal suspend fun verifyTotpCode(
    userId: String,
    draft: OnboardingDraftStore,
    onNext: () -> Unit,
    totpWrongMsg: String,
    code: MutableState<String>,
    err: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    try {
        val ok = payVerifyTotp(
            userId = userId,
            code = code.value,
        )
        if (ok) {
            draft.totpSecret = ""
            onNext()
        } else {
            err.value = totpWrongMsg
        }
    } catch (c: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels rather than showing an error.
        throw c
    } catch (t: Throwable) {
        err.value = t.message ?: totpWrongMsg
    } finally {
        busy.value = false
    }
}
