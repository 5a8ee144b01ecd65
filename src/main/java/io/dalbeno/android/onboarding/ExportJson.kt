package io.dalbeno.android.onboarding

internal class ExportJson(private val vm: OnboardingViewModel) : (String) -> String {
    /**
     * The password goes unchanged to the ViewModel, which produces the returned JSON.
     */
    override fun invoke(pw: String): String = vm.exportJson(pw)
}
