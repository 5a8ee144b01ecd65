package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import io.dalbeno.android.R
import io.dalbeno.android.keystore.PrimaryWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Password step for the existing wallet: encrypt the recovery copy and write it if allowed, tell the
 * user when it was not written, then land on the wallet.
 */
internal suspend fun writeRecoveryCopy(
    vm: OnboardingViewModel,
    pw: String,
    snackbar: SnackbarHostState,
    ctx: Context,
    scope: CoroutineScope,
    navController: NavHostController,
) {
    val phrase = vm.pendingPhrase.value
    // A null export returns before any write or navigation, leaving the user on the password step.
    val recoveryJson = vm.exportJson(pw) ?: run {
        snackbar.showSnackbar("Could not encrypt recovery copy."); return
    }
    // Only a refused or failed write has a message for the user.
    val msg = when (withContext(Dispatchers.IO) { PrimaryWallet.writeRecoveryJsonIfAllowed(ctx, phrase, recoveryJson) }) {
        PrimaryWallet.RecoveryWrite.WRITTEN -> null
        PrimaryWallet.RecoveryWrite.NOT_ALLOWED -> ctx.getString(R.string.recovery_password_original_wallet_only)
        PrimaryWallet.RecoveryWrite.SET_ASIDE_FAILED -> ctx.getString(R.string.recovery_file_set_aside_failed)
    }
    // Launched separately so navigation is not held until the snackbar is dismissed.
    msg?.let { scope.launch { snackbar.showSnackbar(it) } }
    // The inclusive pop removes the password step, so going back from the wallet does not return
    // to it.
    navController.navigate("wallet") { popUpTo("set-recovery-password-existing") { inclusive = true } }
}
