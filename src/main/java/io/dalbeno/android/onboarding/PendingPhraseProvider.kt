package io.dalbeno.android.onboarding

/**
 * Reads the live mnemonic out of the VM.
 */
internal class PendingPhraseProvider(private val vm: OnboardingViewModel) : () -> String? {
    /**
     * Read on each call, so callers get the current phrase or null.
     */
    override fun invoke(): String? = vm.pendingPhrase.value
}
