package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.wc.ConnectionsScreen

/**
 * Content of the WalletConnect connections route.
 */
class ConnectionsScreenContent(private val navController: NavHostController) {
    /**
     * Route content composable; back navigation is handed to PopBackAction built from this
     * route's nav controller.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ConnectionsScreen(
            onBack = PopBackAction(navController)
        )
    }
}
