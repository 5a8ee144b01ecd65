/*
 * Confirms the email using the token held in the token state, then moves on; a failure writes its
 * message to err and does not advance.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.payConfirmEmail

/** Submits the pasted magic-link token and advances to [onNext]. */
internal suspend fun magicLinkConfirmToken(userId: String, draft: OnboardingDraftStore, onNext: () -> Unit, token: MutableState<String>, err: MutableState<String?>, verifyBusy: MutableState<Boolean>) {
    try {
        // Surrounding whitespace is trimmed so spaces picked up when pasting are not sent with the
        // token.
        payConfirmEmail(userId, token.value.trim())
        draft.tokenDraft = ""
        onNext()
    } catch (e: Throwable) {
        err.value = e.message
    } finally {
        // Runs after success and failure alike, so verifyBusy is released on both outcomes.
        verifyBusy.value = false
    }
}
