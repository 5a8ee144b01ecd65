/*
 * Builds the alkane details destination for the token id taken from the back-stack entry, filling
 * it with the network, addresses, address-kind preference and subaccount slot. Each screen
 * callback is a small callable class holding the nav controller or view model, so navigation, send
 * drafts and the pending phrase are touched only when the user acts.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.AlkaneDetailsScreen
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Top-level body of the alkane-token-detail destination
 * (`alkane/{id}`).
 */
internal class AlkaneDetailsContent(
    private val networkDelegate: State<FfiNetwork?>,
    private val addressesDelegate: State<Addresses?>,
    private val navController: NavHostController,
    private val vm: OnboardingViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A missing id argument becomes an empty token id instead of failing.
        val token = entry.arguments?.getString("id") ?: ""

        // These StateFlow values are read once per composition, not collected, so a later change
        // does not by itself recompose this body.
        val kindPref = AddressKindPref.flow.value
        val activeSb = SubaccountStore.flow.value
        val network = onboardingNavGraphNetwork(networkDelegate)
        val addresses = onboardingNavGraphAddresses(addressesDelegate)
        // Falls back to an empty address when the preferred kind resolves to nothing.
        val resolvedAddress = kindPref.resolveAddress(addresses) ?: ""
        val addressKind = kindPref.toFfi()

        AlkaneDetailsScreen(
            network = network,
            tokenId = token,
            onBack = AlkaneDetailsPopBack(navController),
            action = SendAlkaneAction(vm, token, navController),
            txDetails = TxDetailsNavigation(navController),
            address = AddressNavigation(navController),
            alkane = AlkaneNavigation(token, navController),
            myAddress = resolvedAddress,
            addressKind = addressKind,
            subaccountId = activeSb.toUInt(),
            walletPwd = PendingPhraseOrEmpty(vm),
            taprootAddress = addresses?.taproot,
        )
    }
}
