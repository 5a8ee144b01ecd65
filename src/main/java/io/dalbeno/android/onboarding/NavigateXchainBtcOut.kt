/*
 * Zero-argument callback that navigates the held NavHostController to the xchain-btc-out route
 * when invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

        internal class NavigateXchainBtcOut(
        private val navController: NavHostController,
    ) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("xchain-btc-out")
        }
    }
