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
import io.dalbeno.android.wallet.DieselTreasuryScreen
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Top-level `Composable` body for the DIESEL treasury destination.
 *
 * Wired with the live network provided by the navigation scope, the
 * realtime alkane balances, the address-kind preference and the live
 * [SubaccountStore] slot.
 */
internal class DieselTreasuryContent(
    private val networkDelegate: State<FfiNetwork?>,
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
) {
    /**
     * Rebuilds the screen inputs on every composition. The fallback stays a string because the
     * screen takes the balance as text.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The wallet entry's view model, which the wallet shell keeps polling; collected, so the
        // balance follows each snapshot.
        val realtimeVm: RealtimeViewModel = shellRealtimeVm(navController, entry) ?: viewModel()
        val realtimeState = realtimeVm.state.collectAsState().value
        val kindPref = AddressKindPref.flow.value
        val activeSb = SubaccountStore.flow.value

        // Falls back to "1" when the DIESEL balance isn't known yet.
        val dieselBalance = realtimeState?.alkanes
            ?.firstOrNull { it.id == "2:69805" }
            ?.amount ?: "1"

        // getPhrase and the back handler are callable classes that hold onto the view model and nav
        // controller.
        DieselTreasuryScreen(
            network = onboardingNavGraphNetwork(networkDelegate),
            kind = kindPref.toFfi(),
            subaccount = activeSb.toUInt(),
            dsigilAmount = dieselBalance,
            getPhrase = PendingPhraseOrEmpty(vm),
            onBack = PopBackAction(navController),
        )
    }
}
