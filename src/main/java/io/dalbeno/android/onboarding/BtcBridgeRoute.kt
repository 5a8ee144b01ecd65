package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.wallet.BtcToStableBridgeScreen
import io.dalbeno.android.wallet.XChainHandoff
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Route for the BTC → stable bridge screen. The draft is taken once from
 * [XChainHandoff] when the route is first composed.
 */
internal class BtcBridgeRoute(
    private val navController: NavHostController,
    private val networkDelegate: State<FfiNetwork>,
    private val vm: OnboardingViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // remember runs take() only on first composition, so later recompositions reuse this draft
        // instead of taking again.
        val draft = remember { XChainHandoff.take() }
        if (draft == null) {
            // No draft was handed off — nothing to render, so leave the route.
            LaunchedEffect(Unit) { navController.popBackStack() }
            // Returning skips the screen, and the pop keyed on Unit runs once.
            return
        }
        BtcToStableBridgeScreen(
            draft = draft,
            network = networkDelegate.value,
            getPhrase = { vm.pendingPhrase.value },
            onBack = { navController.popBackStack() },
            onDone = { txid -> navController.navigate("tx/$txid/0/0/0") },
        )
    }
}
