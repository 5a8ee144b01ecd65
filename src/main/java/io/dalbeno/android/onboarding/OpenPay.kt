/*
 * Callback that navigates the given NavHostController to the pay route each time it runs.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class OpenPay(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("pay")
    }
}
