/*
 * Click handler that either raises a confirmation or goes straight to password unlock. An active
 * hardware-wallet entry sets the shared flag to true and stops; any other case, including no
 * active entry, navigates to unlock-password.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import io.dalbeno.android.keystore.KeyringStore

internal class ConfirmPasswordOffHwClick(
    private val ctx: Context,
    private val navController: NavHostController,
    private val confirmPasswordOffHwState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // With no active entry the kind is null, so isHw is false.
        val isHw = KeyringStore.activeEntry(ctx)
            ?.kind == KeyringStore.WalletKind.HARDWARE_WALLET
        if (isHw) {
            confirmPasswordOffHwState.value = true
            return
        }
        navController.navigate("unlock-password")
    }
}
