package io.dalbeno.android.onboarding

/**
 * Supplies the pending phrase currently held by the view model.
 */
internal class FractalTrackPendingPhrase(
    private val vm: OnboardingViewModel,
) : () -> String? {
    /**
     * Reads the state on every call, so it returns the current phrase, which may be null.
     */
    override fun invoke(): String? = vm.pendingPhrase.value
}
