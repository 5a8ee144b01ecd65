/*
 * Shows the cross-chain tracker for the operation named by the entry's opId argument, with the
 * current network, a back action and a transaction-detail opener.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.wallet.CrossChainTrackerScreen
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Route for the cross-chain tracker of the operation named by the `opId` argument.
 */
internal class CrossChainTrackerRoute(
    private val networkDelegate: State<FfiNetwork>,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing opId becomes an empty string, not null; reading networkDelegate.value here
        // recomposes the screen when the network changes.
        CrossChainTrackerScreen(
            opId = entry.arguments?.getString("opId").orEmpty(),
            network = networkDelegate.value,
            onBack = PopBackAction(navController),
            onOpenTxDetail = NavigateTxById(navController),
        )
    }
}
