/*
 * Confirms the email with a given token, then moves on; any failure puts its message into err
 * instead of advancing.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.payConfirmEmail

/** Confirms the email token and advances to [onNext]. */
internal suspend fun magicLinkConfirmEmail(userId: String, tok: String, draft: OnboardingDraftStore, onNext: () -> Unit, err: MutableState<String?>, verifyBusy: MutableState<Boolean>) {
    try {
        payConfirmEmail(userId, tok)
        // Cleared only after confirmation succeeds, so a failed attempt keeps the draft for a
        // retry.
        draft.tokenDraft = ""
        onNext()
    } catch (e: Throwable) {
        err.value = e.message
    } finally {
        verifyBusy.value = false
    }
}
