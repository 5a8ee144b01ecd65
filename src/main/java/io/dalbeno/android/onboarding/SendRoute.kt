package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.wallet.SendDraft
import io.dalbeno.android.wallet.SendDraftSlot
import io.dalbeno.android.wallet.SendScreen
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * The Send route: hosts [SendScreen] with the pending draft, the draft slot and the
 * navigation-scoped [RealtimeViewModel].
 */
internal class SendRoute(
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
    private val networkState: State<FfiNetwork>,
    private val addressesState: State<Addresses?>,
) {

    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Collecting the flow recomposes SendScreen whenever a new draft is published; it may be
        // null.
        val sendDraft: SendDraft? by vm.sendDraft.collectAsState()
        val realtimeVm: RealtimeViewModel? = shellRealtimeVm(navController, entry)
        val sendDraftSlot: SendDraftSlot = vm.sendDraftSlot
        // getPhrase reads pendingPhrase when called, not when composed, so SendScreen gets
        // the latest value.
        SendScreen(
            network = networkState.value,
            addresses = addressesState.value,
            getPhrase = { vm.pendingPhrase.value },
            onBroadcasted = { txid ->
                // Open the transaction's detail, dropping Send from the back stack.
                navController.navigate("tx/$txid/0/0/0") {
                    // The trailing zeros are fixed values for this route. Back from the
                    // transaction detail skips Send and lands on whatever was below it.
                    popUpTo("send") { inclusive = true }
                }
            },
            onBack = { navController.popBackStack() },
            initialDraft = sendDraft,
            // Refresh the wallet balances after a send.
            onSent = { vm.refreshBalances() },
            draftSlot = sendDraftSlot,
            shellRealtime = realtimeVm,
        )
    }
}
