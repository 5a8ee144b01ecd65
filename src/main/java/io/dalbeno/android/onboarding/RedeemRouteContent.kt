package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.FractalRedeemScreen
import io.dalbeno.android.wallet.fractal.FractalDraft
import io.dalbeno.android.wallet.fractal.FractalHandoff
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Route body for the fractal redeem page. Takes the staged [FractalDraft] from
 * [FractalHandoff] once per composition and, if it isn't a `Redeem` (nothing
 * staged), leaves the page from a [LaunchedEffect] instead of rendering it.
 * Otherwise resolves the target address for the draft's address kind and shows
 * [FractalRedeemScreen].
 */
internal class RedeemRouteContent(
    private val navController: NavHostController,
    private val addresses: State<Addresses?>,
    private val network: State<FfiNetwork>,
    private val vm: OnboardingViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // remember keeps the first take() result, so recompositions reuse this draft instead of
        // taking again.
        val draft = remember { FractalHandoff.take() }
        if (draft !is FractalDraft.Redeem) {
            // No redeem draft was staged; leave instead of showing a page without a target.
            LaunchedEffect(Unit) {
                // The redeem entry is popped, so Back from start does not return to it; launchSingleTop
                // avoids stacking a second start entry if start is already on top.
                navController.navigate("start") { popUpTo("fractal-redeem") { inclusive = true }; launchSingleTop = true }
            }
            // Nothing is rendered while the navigation is pending.
            return
        }
        // Address for the draft's kind; null when no matching AddressKindPref exists.
        val targetAddress = remember {
            // Computed once without keys: later changes to addresses do not update the target
            // while this entry is shown.
            AddressKindPref.entries.firstOrNull { it.toFfi() == draft.opening.kind }
                ?.resolveAddress(addresses.value)
        }
        val realtime = shellRealtimeVm(navController, entry)
        FractalRedeemScreen(
            draft = draft,
            network = network.value,
            address = targetAddress,
            getPhrase = PendingPhraseOrEmpty(vm),
            onBack = PopBackAction(navController),
            onTrack = OpenFractalTrack(navController),
            shellRealtime = realtime,
        )
    }
}
