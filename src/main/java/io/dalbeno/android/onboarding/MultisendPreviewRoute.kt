package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.MultisendPlanHandoff
import io.dalbeno.android.wallet.MultisendPreviewScreen
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * "Review the batch before broadcasting" screen.
 *
 * The plan is read from [MultisendPlanHandoff], a process-scoped slot,
 * at compose time.
 */
internal class MultisendPreviewRoute(
    private val ctx: Context,
    private val navController: NavHostController,
    private val addressesState: State<Addresses?>,
    private val networkState: State<FfiNetwork>,
    private val vm: OnboardingViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, st: NavBackStackEntry) {
        // Capture the handoff origin and the plan once per preview
        // entry. `fromCards()` is read before the single `take()`;
        // `take()` returns the plan list (empty if the slot was empty).
        val fromCards = remember { MultisendPlanHandoff.fromCards() }
        // remember keeps this list across recompositions, so take() runs once per entry into
        // composition and later recompositions reuse it.
        val plan = remember { MultisendPlanHandoff.take() }
        if (plan.isEmpty()) {
            // Nothing to preview — leave the route rather than
            // wedge the UI.
            LaunchedEffect(Unit) { navController.popBackStack() }
            // LaunchedEffect(Unit) schedules the pop once; returning here keeps the preview from
            // composing with an empty plan.
            return
        }

        val addrs = addressesState.value
        val kind = AddressKindPref.flow.value
        val slot = SubaccountStore.activeIndex(ctx)
        // Network, address kind, addresses and slot are read on every recomposition, while the
        // plan stays as first captured. If no address resolves, the sender address is an empty
        // string.
        MultisendPreviewScreen(
            network = networkState.value,
            address = kind.resolveAddress(addrs) ?: "",
            rows = plan,
            getPhrase = NavGraphPendingPhrase22(vm),
            feeRateSatPerVb = MultisendPlanHandoff.feeRate(),
            kind = kind.toFfi(),
            subaccount = slot.toUInt(),
            onBack = NavGraphPop22(navController),
            onBroadcasted = NavGraphTxNavigate22(navController),
            onSent = {
                // Clear the handoff slot on success so a
                // stale plan from this multisend doesn't
                // bleed into the next preview. The success
                // UI is owned by the preview itself, so we
                // don't navigate anywhere from here.
                MultisendPlanHandoff.clear()

                // If we came from a card, mark the send as
                // done and clear the cards flag so a future
                // Send/multisend entry starts clean.
                if (fromCards) {
                    // attach(ctx) is called before any other SentForms call.
                    io.dalbeno.android.wallet.SentForms.attach(ctx)
                    io.dalbeno.android.wallet.SentForms.markSend()
                    vm.sendDraftSlot.clearFromCards()
                }
            },
            walletTaproot = addrs?.taproot,
        )
    }
}
