package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

/**
 * Forward to the TxDetail screen for a txid, with the remaining route
 * segments set to 0.
 */
internal class TxDetailsNavigation(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(txid: String) {
        // Example: txid "ab12" opens "tx/ab12/0/0/0". The txid is not URI-encoded.
        navController.navigate("tx/$txid/0/0/0")
    }
}
