package io.dalbeno.android.pay.onboarding

/**
 * On-click work of the biometric skip button: record the opt-out, then
 * advance.
 */
internal class BiometricOptOut(
    private val draft: OnboardingDraftStore,
    private val onNext: () -> Unit,
) : () -> Unit {
    /** Mirrors `onClick = { draft.biometricOpted = false; onNext() }`. */
    override fun invoke() {
        // Written as false before advancing, so skipping replaces any earlier opt-in in the draft.
        draft.biometricOpted = false
        onNext()
    }
}
