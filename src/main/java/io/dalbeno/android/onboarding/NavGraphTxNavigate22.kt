/*
 * Navigates to tx/<argument>/0/0/0 and pops multisend-preview inclusively, so going back skips the
 * preview.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class NavGraphTxNavigate22(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(it: String) {
        navController.navigate("tx/$it/0/0/0") { popUpTo("multisend-preview") { inclusive = true } }
    }
}
