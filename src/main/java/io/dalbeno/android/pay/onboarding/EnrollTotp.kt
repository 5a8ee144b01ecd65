package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.payEnrollTotp

/** Generate a brand-new TOTP secret/otpauth URI and persist it to the onboarding draft. */
internal suspend fun enrollTotp(
    userId: String,
    draft: OnboardingDraftStore,
    otpauthUri: MutableState<String?>,
    secret: MutableState<String?>,
    err: MutableState<String?>,
) {
    try {
        // On failure nothing is assigned, so any URI or secret already shown stays in place.
        val enrollment = payEnrollTotp(userId = userId)
        otpauthUri.value = enrollment.otpauthUri
        secret.value = enrollment.secretBase32
        // The secret is kept in the draft so it is still there until verification succeeds.
        draft.totpSecret = enrollment.secretBase32
    } catch (t: Throwable) {
        // The message may be null.
        err.value = t.message
    }
}
