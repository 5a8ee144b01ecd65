package io.dalbeno.android.onboarding

internal class BtcUsdFeePendingPhrase(
    private val vm: OnboardingViewModel,
) : () -> String? {
    /**
     * Read at call time, so null passes through when no phrase is set.
     */
    override fun invoke(): String? = vm.pendingPhrase.value
}
