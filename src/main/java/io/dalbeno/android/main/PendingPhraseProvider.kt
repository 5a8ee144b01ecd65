package io.dalbeno.android.main

import io.dalbeno.android.onboarding.OnboardingViewModel

/** Provides the view model's pending seed phrase. */
internal class PendingPhraseProvider(
    private val vm: OnboardingViewModel,
) : () -> String {
    /**
     * Reads the current value on each call instead of capturing it once.
     */
    override fun invoke(): String = vm.pendingPhrase.value ?: ""
}
