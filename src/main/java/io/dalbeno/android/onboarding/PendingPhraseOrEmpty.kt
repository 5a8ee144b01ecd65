/*
 * Returns the pending phrase when called, or an empty string if unset.
 */
package io.dalbeno.android.onboarding

internal class PendingPhraseOrEmpty(
    private val vm: OnboardingViewModel,
) : () -> String {
    override fun invoke(): String = vm.pendingPhrase.value ?: ""
}
