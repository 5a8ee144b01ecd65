package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Each invoke pops one entry from the navController back stack.
 */
private class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
