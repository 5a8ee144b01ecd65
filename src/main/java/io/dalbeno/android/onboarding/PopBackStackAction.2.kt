package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // The result is ignored; with nothing to pop, nothing happens.
        navController.popBackStack()
    }
}
