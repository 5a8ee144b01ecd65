/*
 * Zero-argument callback that navigates the held NavHostController to the treasury route when
 * invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

        internal class NavigateTreasury(
        private val navController: NavHostController,
    ) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("treasury")
        }
    }
