package io.dalbeno.android.onboarding

/**
 * Forwards the password to vm.exportJson and returns its string unchanged.
 */
internal class ExportJson(private val vm: OnboardingViewModel) : (String) -> String {
    override fun invoke(pw: String) = vm.exportJson(pw)
}
