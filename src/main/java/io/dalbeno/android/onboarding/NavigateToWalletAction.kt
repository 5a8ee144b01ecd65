/*
 * Navigates to the wallet route, popping the back stack up to the unlock-hwks route through
 * WalletNavigateOptions.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Lambda wrapper for UnlockWithPasswordScreen's success callback.
 */
internal class NavigateToWalletAction(
    private val navController: NavHostController,
) : Function0<Unit> {
    override operator fun invoke() {
        navController.navigate("wallet", WalletNavigateOptions)
    }
}
