/*
 * Shows the pay screen once a segwit address exists, and shows a loading text until then. PayRoute
 * gets that address plus a pay-to address chosen by the preferred address kind, which is read from
 * a flow so a change of preference recomposes the screen.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.pay.PayRoute
import io.dalbeno.android.security.LockGate
import io.dalbeno.android.wallet.AddressKindPref
import uniffi.dalbeno_wallet_ffi.Addresses

internal class OnboardingPayContent(
    private val addressesState: State<Addresses?>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Mark the lock gate as unlocked on entry.
        LaunchedEffect(Unit) {
            LockGate.markUnlocked(true)
        }

        val addresses = addressesState.value
        // Empty while addresses are null or have no segwit entry; this value alone decides between
        // loading and PayRoute below.
        val onchainAddress = addresses?.segwit.orEmpty()
        // The pay-to address follows the chosen address kind, falling back
        // to the segwit address when that kind has none.
        val kindPref = AddressKindPref.flow
            .collectAsState().value
        // Example: with the taproot preference and an empty taproot string, ifEmpty substitutes
        // the segwit address, so payToAddress is never empty once onchainAddress is set.
        val payToAddress = when (kindPref) {
            AddressKindPref.SEGWIT_P2WPKH ->
                addresses?.segwit.orEmpty()
            AddressKindPref.TAPROOT_P2TR ->
                addresses?.taproot.orEmpty()
            AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH ->
                addresses?.nestedSegwit.orEmpty()
            AddressKindPref.LEGACY_P2PKH ->
                addresses?.legacy.orEmpty()
        }.ifEmpty { onchainAddress }
        if (onchainAddress.isEmpty()) {
            Text("loading…")
        } else {
            // Back pops this destination off the navigation stack.
            PayRoute(
                onchainAddress = onchainAddress,
                payToAddress = payToAddress,
                onBack = { navController.popBackStack() },
            )
        }
    }
}
