/*
 * Composable screen that runs an unlock attempt and shows its outcome. A LaunchedEffect keyed on a
 * retry counter runs UnlockAndNavigate, which is handed the shared phase state. While the phase is
 * Unlocking or Authed a loading pane shows, and once it is Locked the lock screen appears. The
 * password choice opens a confirmation dialog through a shared boolean. Erasing wipes data on the
 * IO dispatcher, cancels the view model and returns to the start route.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.security.LockScreen
import io.dalbeno.android.security.PinStore
import io.dalbeno.android.security.UnlockPhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Unlock route. Runs the unlock and, once it ends in [UnlockPhase.Locked],
 * shows the [LockScreen] with retry, PIN and wipe options.
 */
@Composable
internal fun AnimatedContentScope.UnlockRoute(
    ctx: Context,
    vm: OnboardingViewModel,
    navController: NavHostController,
    unlockError: State<String?>,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    backStackEntry: NavBackStackEntry,
) {
    // Only changes to this counter matter: AttemptIncrement receives it as the retry action, and
    // each new value (0, then 1, and so on) starts a fresh run of the effect below.
    val retryTick = remember { mutableStateOf(0) }
    // Starts as Unlocking so the loading pane shows before the first attempt reports anything.
    val phase = remember { mutableStateOf<UnlockPhase>(UnlockPhase.Unlocking) }

    // Re-run the unlock whenever retryTick changes.
    LaunchedEffect(retryTick.value) {
        UnlockAndNavigate(ctx, vm, navController, phase)()
    }

    // Shared by the dialog's buttons and the password action, and while it is true the
    // confirmation dialog stays visible.
    val errorState = remember { mutableStateOf(false) }
    if (errorState.value) {
        AlertDialog(
            onDismissRequest = ClearConfirmPassword(errorState),
            confirmButton = { ConfirmPasswordUnlockButton(navController, errorState)() },
            dismissButton = { ConfirmPasswordDismissButton(errorState)() },
            text = { Text(stringResource(R.string.unlock_hw_password_confirm_body)) },
        )
    }

    // Authed also shows loading, so the lock screen appears only once an attempt ends in Locked,
    // and any other phase renders nothing here.
    if (phase.value == UnlockPhase.Unlocking || phase.value == UnlockPhase.Authed) {
        LoadingPane(stringResource(R.string.lock_unlocking))
    } else if (phase.value == UnlockPhase.Locked) {
        val message = unlockError.value
        val hasRecovery = KeystoreFile.hasRecoveryJson(ctx)
        // These are recomputed on each recomposition, and a PIN that is set but locked out is not
        // offered.
        val pinAvailable = PinStore.isSet(ctx) && !PinStore.isLockedOut(ctx)
        LockScreen(
            message = message,
            canUsePassword = hasRecovery,
            canUsePin = pinAvailable,
            onRetry = AttemptIncrement(retryTick),
            onUsePassword = ConfirmPasswordOffHwClick(ctx, navController, errorState),
            onUsePin = { navController.navigate("unlock-pin") },
            onEraseWallet = {
                scope.launch {
                    // The wipe runs off the main thread, and the coroutine then resumes on the
                    // launching scope's context to update the UI.
                    val result = withContext(Dispatchers.IO) {
                        WalletWipe.wipeEverything(ctx, includeRemoved = true)
                    }
                    // Only this result is reported, and showSnackbar suspends until the snackbar
                    // is dismissed, so the reset below waits for it.
                    if (result == WalletWipe.Result.KEYS_LEFT_BEHIND) {
                        snackbar.showSnackbar(ctx.getString(R.string.wipe_keys_left_behind))
                    }

                    vm.cancel()
                    // Reset the back stack to the start screen.
                    navController.navigate("start") {
                        // Pops every entry up to and including unlock-hwks, so Back cannot return
                        // to the lock screen.
                        popUpTo("unlock-hwks") { inclusive = true }
                    }
                }
            },
        )
    }
}
