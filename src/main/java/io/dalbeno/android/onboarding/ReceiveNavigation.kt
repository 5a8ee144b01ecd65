/*
 * Navigation callback that pushes the receive route on the given controller each time it is
 * invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class ReceiveNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("receive")
    }
}
