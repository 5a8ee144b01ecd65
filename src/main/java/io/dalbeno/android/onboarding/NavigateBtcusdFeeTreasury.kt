/*
 * Zero-argument callback that navigates the held NavHostController to the btcusd-fee-treasury
 * route each time it is invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

// ── BTC-USD Fee Treasury dashboard ──
        internal class NavigateBtcusdFeeTreasury(
        private val navController: NavHostController,
    ) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("btcusd-fee-treasury")
        }
    }
