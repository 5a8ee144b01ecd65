package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.addressbook.AddressPickerScreen
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Address picker destination of the onboarding nav graph.
 */
internal class NavGraphComposable20(
    private val networkDelegate: State<FfiNetwork?>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading networkDelegate.value here ties this composition to the State, so the picker
        // recomposes when the network changes, and it may receive null.
        AddressPickerScreen(network = onboardingNavGraphNetwork(networkDelegate), multisend = true, onPickMany = MultisendRecipientsHandler(navController), onBack = PopBackAction(navController), onToggleMultisend =
            // Replace the multi picker with the single picker on the back stack.
            { navController.navigate("address-picker") { popUpTo("address-picker/multi") { inclusive = true } } })
    }
}
