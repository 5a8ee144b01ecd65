/*
 * Callback that pushes the send route on the given navigation controller when invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class SendNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("send")
    }
}
