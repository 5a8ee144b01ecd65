package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.BtcUsdFeeTreasuryScreen
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Composable body for the BTC/USD fee treasury destination. It is wired like the DIESEL one but
 * reads alkane "4:1780" as frBtcBalance.
 */
internal class BtcUsdFeeTreasuryContent(
    private val networkDelegate: State<FfiNetwork?>,
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Resolved against the current ViewModelStoreOwner, like the DIESEL treasury body.
        val realtimeVm: RealtimeViewModel = viewModel()
        val realtimeState = realtimeVm.state.value
        val kindPref = AddressKindPref.flow.value
        val activeSb = SubaccountStore.flow.value

        // Falls back to "1" when the balance isn't known yet.
        val balance = realtimeState?.alkanes
            ?.firstOrNull { it.id == "4:1780" }
            ?.amount ?: "1"

        // getPhrase here returns the pending phrase.
        BtcUsdFeeTreasuryScreen(
            network = onboardingNavGraphNetwork(networkDelegate),
            kind = kindPref.toFfi(),
            subaccount = activeSb.toUInt(),
            feesigilAmount = balance,
            getPhrase = BtcUsdFeePendingPhrase(vm),
            onBack = BtcUsdFeePopBack(navController),
        )
    }
}
