/*
 * Zero-argument callback that navigates the held NavHostController to the xchain-evm-out route
 * when invoked.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

        internal class NavigateXchainEvmOut(
        private val navController: NavHostController,
    ) : Function0<Unit> {
        override fun invoke() {
            navController.navigate("xchain-evm-out")
        }
    }
