package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Opens the WalletConnect connections screen via the `wc-connections`
 * nav route.
 */
internal class OpenWcConnections(private val navController: NavHostController) : () -> Unit {
    /**
     * The route must match a destination registered in the nav graph, or navigate throws.
     */
    override fun invoke() {
        navController.navigate("wc-connections")
    }
}
