/*
 * Zero-argument callback that navigates the held NavHostController to the frusd-bridge route when
 * invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

        internal class NavigateFrusdBridge(
        private val navController: NavHostController,
    ) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("frusd-bridge")
        }
    }
