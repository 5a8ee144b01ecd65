/*
 * Shows the activity list for one address reached through the address route, decoding the address
 * argument and routing back and transaction taps to the nav controller.
 */
package io.dalbeno.android.onboarding

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.wallet.AddressHistoryScreen
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** `address/{addr}` → [AddressHistoryScreen], the per-address activity list. */
@Composable
internal fun AnimatedContentScope.AddressHistoryRouteContent(
    entry: NavBackStackEntry,
    networkState: State<FfiNetwork>,
    navController: NavHostController,
) {
    // The address is percent-encoded into the route, so decode it back.
    val address = Uri.decode(entry.arguments?.getString("addr").orEmpty())
    // A missing addr argument yields an empty address; tapping a transaction navigates to its
    // detail route with block, timestamp and delta set to 0.
    io.dalbeno.android.wallet.AddressHistoryScreen(
        network = networkState.value,
        address = address,
        onBack = { navController.popBackStack() },
        onOpenTx = { navController.navigate("tx/$it/0/0/0") },
    )
}
