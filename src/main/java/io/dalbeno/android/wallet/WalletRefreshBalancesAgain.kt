package io.dalbeno.android.wallet

import io.dalbeno.android.onboarding.OnboardingViewModel

// Callback that asks the onboarding view model to reload wallet balances.
internal class WalletRefreshBalancesAgain(private val receiver: OnboardingViewModel) : () -> Unit {
    /**
     * Does the same as WalletRefreshBalances: forwards to refreshBalances and holds no state.
     */
    override fun invoke() {
        receiver.refreshBalances()
    }
}
