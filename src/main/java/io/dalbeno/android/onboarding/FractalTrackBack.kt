/*
 * Function object that pops one entry off the navigation back stack when invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class FractalTrackBack(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
