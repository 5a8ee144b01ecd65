/*
 * Callback that navigates the given NavHostController to the swap route each time it runs.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class OpenSwap(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("swap")
    }
}
