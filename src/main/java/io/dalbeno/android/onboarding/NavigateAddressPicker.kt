/*
 * Zero-argument callback that navigates the held NavHostController to the address-picker route
 * when invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

        internal class NavigateAddressPicker(
        private val navController: NavHostController,
    ) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("address-picker")
        }
    }
