/*
 * Returns the view model's pending phrase each time it is called.
 */
package io.dalbeno.android.onboarding

internal class NavGraphPendingPhrase22(private val vm: OnboardingViewModel) : () -> String? {
    override fun invoke(): String? = vm.pendingPhrase.value
}
