package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.wallet.fire.DieselStakeScreen
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Diesel-stake screen route.
 *
 *  - `OnboardingViewModel` is captured by reference so the screen
 *    can read the live mnemonic and the wallet load state.
 *  - The realtime VM is resolved INSIDE the composable body (via
 *    `viewModel<RealtimeViewModel>()`).
 */
internal class DieselStakeRoute(
    private val vm: OnboardingViewModel,
    private val networkState: State<FfiNetwork>,
    private val addressesState: State<Addresses?>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, st: NavBackStackEntry) {
        // Within a NavHost the default ViewModelStoreOwner is the back-stack entry, so this
        // instance is tied to this entry.
        val realtimeVm: RealtimeViewModel = viewModel()
        LaunchedEffect(networkState.value, addressesState.value?.taproot) { realtimeVm.start(networkState.value, addressesState.value?.taproot) }
        val realtime = realtimeVm.state.collectAsState()
        val load = vm.wallet.collectAsState()

        DieselStakeScreen(
            network = networkState.value,
            addresses = addressesState.value,
            getPhrase = { vm.pendingPhrase.value },
            onBack = {
                // Only pop if this entry is still on top.
                if (navController.currentBackStackEntry?.id == st.id) {
                    navController.popBackStack()
                }
            },
            walletBalances = (load.value as? OnboardingViewModel.LoadState.Ready)?.value,
            live = realtime.value,
            onBroadcasted = { txid ->
                navController.navigate("tx/$txid/0/0/0")
            },
        )
    }
}
