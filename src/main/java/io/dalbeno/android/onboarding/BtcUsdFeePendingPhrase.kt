package io.dalbeno.android.onboarding

internal class BtcUsdFeePendingPhrase(
    private val vm: OnboardingViewModel,
) : () -> String {
    /**
     * Read at call time; an unset phrase reads as "".
     */
    override fun invoke(): String = vm.pendingPhrase.value ?: ""
}
