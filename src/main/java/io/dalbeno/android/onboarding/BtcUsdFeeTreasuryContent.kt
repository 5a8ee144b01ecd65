package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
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
        // The wallet entry's view model, which the wallet shell keeps polling, like the DIESEL
        // treasury body; collected, so the balance follows each snapshot.
        val realtimeVm: RealtimeViewModel = shellRealtimeVm(navController, entry) ?: viewModel()
        val realtimeState = realtimeVm.state.collectAsState().value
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
