/*
 * Zero-argument callback that navigates the held NavHostController to the fire-dashboard route
 * when invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

        internal class NavigateFireDashboard(
        private val navController: NavHostController,
    ) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("fire-dashboard")
        }
    }
