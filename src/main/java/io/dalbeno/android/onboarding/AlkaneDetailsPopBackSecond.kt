/*
 * Back handler that pops the current destination off the navigation back stack.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class AlkaneDetailsPopBackSecond(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
