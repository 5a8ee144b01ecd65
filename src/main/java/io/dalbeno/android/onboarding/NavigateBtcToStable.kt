/*
 * Zero-argument callback that navigates the held NavHostController to the btc-to-stable route when
 * invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

        internal class NavigateBtcToStable(
        private val navController: NavHostController,
    ) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("btc-to-stable")
        }
    }
