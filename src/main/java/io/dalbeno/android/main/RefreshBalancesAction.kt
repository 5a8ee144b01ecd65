/*
 * Callback that forwards each invocation to the view model's refreshBalances call.
 */
package io.dalbeno.android.main

import io.dalbeno.android.onboarding.OnboardingViewModel

internal class RefreshBalancesAction(private val vm: OnboardingViewModel) : () -> Unit {
    override fun invoke() { vm.refreshBalances() }
}
