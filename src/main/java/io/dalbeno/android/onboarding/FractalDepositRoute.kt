/*
 * Renders the Fractal deposit screen for a deposit draft taken once from FractalHandoff, and pops
 * the route when no such draft is waiting. The screen gets the wallet's own addresses, built from
 * the AddressKindPref entries. Its track callback opens fractal-track with the operation id.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.FractalDepositScreen
import io.dalbeno.android.wallet.fractal.FractalDraft
import io.dalbeno.android.wallet.fractal.FractalHandoff
import io.dalbeno.android.wallet.fractal.OwnAddress
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Fractal deposit route. When a deposit draft is waiting on [FractalHandoff],
 * renders the deposit screen; otherwise it leaves the route.
 */
internal class FractalDepositRoute(
    private val navController: NavHostController,
    private val addressesDelegate: State<Addresses?>,
    private val networkDelegate: State<FfiNetwork>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        val draft = remember { FractalHandoff.take() }
        // A null or non-deposit draft pops the back stack from a one-shot effect instead of
        // rendering anything.
        if (draft !is FractalDraft.Deposit) {
            LaunchedEffect(Unit) { navController.popBackStack() }
            return
        }

        // Offer every address we actually derived — never a fabricated one.
        val ownAddresses = remember {
            // Kinds whose address resolves to null are dropped, so the list can be shorter than
            // the entries; it is built once and is not rebuilt if addressesDelegate changes later.
            AddressKindPref.entries.mapNotNull { p ->
                p.resolveAddress(addressesDelegate.value)?.let { OwnAddress(p.toFfi(), it) }
            }
        }

        FractalDepositScreen(
            draft = draft,
            network = networkDelegate.value,
            own = ownAddresses,
            onBack = { navController.popBackStack() },
            onTrack = { id -> navController.navigate("fractal-track/$id") },
        )
    }
}
