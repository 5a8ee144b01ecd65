package io.dalbeno.android.onboarding

/**
 * Calls `viewModel.refreshBalances()` to re-fire the wallet/BTC poll.
 */
internal class RefreshBalancesAction(
    private val viewModel: OnboardingViewModel,
) : Function0<Unit> {
    /**
     * Lets the refresh be passed wherever a plain () -> Unit callback is expected.
     */
    override fun invoke() = viewModel.refreshBalances()
}
