package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Opens the multi-address picker (`address-picker/multi`). Unlike the
 * single-select picker this does not touch `OnboardingViewModel`; it
 * only navigates.
 */
internal class OpenMultiAddressPicker(private val navController: NavHostController) : () -> Unit {
    /**
     * A plain navigate, so each call pushes another picker entry onto the back stack.
     */
    override fun invoke() {
        navController.navigate("address-picker/multi")
    }
}
