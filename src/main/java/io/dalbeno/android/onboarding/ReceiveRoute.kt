/*
 * Passes ReceiveScreen the current addresses and network from caller-held State, and pops the back
 * stack on back. It also passes the UTXOs from the RealtimeViewModel scoped to the "wallet" back
 * stack entry.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.wallet.ReceiveScreen
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

@Composable
internal fun AnimatedContentScope.ReceiveRoute(
    entry: NavBackStackEntry,
    navController: NavHostController,
    addresses: State<Addresses?>,
    network: State<FfiNetwork>,
) {
    // getBackStackEntry throws when "wallet" is not on the stack. runCatching turns that into
    // null, so the screen gets null UTXOs instead of crashing.
    val walletBackStackEntry = remember(entry) {
        runCatching { navController.getBackStackEntry("wallet") }.getOrNull()
    }
    val ffiUtxos = walletBackStackEntry?.let { backStack ->
        val vm: RealtimeViewModel = viewModel(viewModelStoreOwner = backStack)
        val state by vm.state.collectAsState()
        // This is null until the view model has emitted a state.
        state?.utxos
    }
    ReceiveScreen(
        addresses = addresses.value,
        network = network.value,
        utxos = ffiUtxos,
        onBack = { navController.popBackStack() },
    )
}
