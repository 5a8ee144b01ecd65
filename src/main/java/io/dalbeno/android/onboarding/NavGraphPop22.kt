/*
 * Pops the top back stack entry of navController each time it runs.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class NavGraphPop22(private val navController: NavHostController) : () -> Unit {
    override fun invoke() { navController.popBackStack() }
}
