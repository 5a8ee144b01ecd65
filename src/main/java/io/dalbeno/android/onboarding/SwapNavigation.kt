/*
 * Callback that pushes the swap route on the given navigation controller when invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class SwapNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("swap")
    }
}
