/*
 * Opens the multi-address picker, popping the "address-picker" entry and everything above it from
 * the back stack.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

class OpenMultiAddressPickerAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("address-picker/multi") {
            popUpTo("address-picker") { inclusive = true }
        }
    }
}
