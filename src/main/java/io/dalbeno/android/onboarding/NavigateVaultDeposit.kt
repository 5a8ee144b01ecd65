/*
 * Callback taking a vault id and navigating to vault-deposit/<id>, inserting the id into the route
 * unchanged.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

internal class NavigateVaultDeposit(
    private val navController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val vaultId = p1
        navController.navigate("vault-deposit/$vaultId")
    }
}
