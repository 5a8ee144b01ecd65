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
        // With no owner given, the view model comes from the current ViewModelStoreOwner, so it is
        // shared with others resolved against that owner.
        val realtimeVm: RealtimeViewModel = viewModel()
        val realtimeState = realtimeVm.state.value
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
