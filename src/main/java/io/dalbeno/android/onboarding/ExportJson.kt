/*
 * Wraps OnboardingViewModel.exportJson as a String-to-nullable-String function, returning its
 * result unchanged.
 */
package io.dalbeno.android.onboarding

internal class ExportJson(private val vm: OnboardingViewModel) : (String) -> String? {
    override fun invoke(pw: String): String? = vm.exportJson(pw)
}
