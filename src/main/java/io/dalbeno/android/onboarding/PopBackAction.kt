package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/** onBack shim that pops the back stack. */
internal class PopBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Pops on every call, with no check of which entry is on top.
        navController.popBackStack()
    }
}
