/*
 * Shows the address-book settings screen for the currently selected network, and pops the
 * navigation back stack when the user leaves it.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.addressbook.AddressBookSettingsScreen
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Address-book management route.
 */
internal class AddressBookSettingsRoute(
    private val networkState: State<FfiNetwork>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, st: NavBackStackEntry) {
        // Reading networkState.value inside the composable subscribes it to that State, so a
        // network change recomposes the screen with the new network.
        AddressBookSettingsScreen(
            network = networkState.value,
            onBack = { navController.popBackStack() },
        )
    }
}
