/*
 * Handler that clears the confirmation flag and then opens unlock-password, the route
 * ConfirmPasswordOffHwClick uses for non-hardware entries.
 */
package io.dalbeno.android.onboarding

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class DismissConfirmAndNavigate(
    private val navController: NavHostController,
    private val confirmPasswordOffHwState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        confirmPasswordOffHwState.value = false
        navController.navigate("unlock-password")
    }
}
