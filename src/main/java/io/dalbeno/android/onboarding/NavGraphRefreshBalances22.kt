/*
 * Refreshes balances when called; the String argument is ignored.
 */
package io.dalbeno.android.onboarding

internal class NavGraphRefreshBalances22(private val vm: OnboardingViewModel) : (String) -> Unit {
    override fun invoke(it: String) { vm.refreshBalances() }
}
