package io.dalbeno.android.wallet

import io.dalbeno.android.onboarding.OnboardingViewModel

// Callback that asks the onboarding view model to reload wallet balances.
internal class WalletRefreshBalances(private val receiver: OnboardingViewModel) : () -> Unit {
    /**
     * Takes no arguments, so it fits any () -> Unit callback slot.
     */
    override fun invoke() {
        receiver.refreshBalances()
    }
}
