/*
 * Back handler for the BTC/USD fee treasury screen, popping the current destination.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class BtcUsdFeePopBack(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
