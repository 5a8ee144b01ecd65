/*
 * Lets a NavHostController back-stack pop be passed as a () -> Unit.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
