package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Navigates to the fractal DEPOSIT screen.
 */
internal class OpenFractalDeposit(private val navController: NavHostController) : () -> Unit {
    /**
     * The route must match a destination registered in the nav graph, or navigate throws.
     */
    override fun invoke() { navController.navigate("fractal-deposit") }
}
