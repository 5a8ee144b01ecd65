package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import io.dalbeno.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callback for the wipe dialog; the Boolean decides whether removed wallets are wiped too.
 */
internal class WipeConfirmed(
    private val scope: CoroutineScope,
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
    private val snackbar: SnackbarHostState,
    private val ctx: Context,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        val includeRemoved = p1
        scope.launch {
            // The wipe runs on the IO dispatcher; navigation and the snackbar follow on the
            // scope's own dispatcher.
            val result = withContext(Dispatchers.IO) {
                WalletWipe.wipeEverything(ctx, includeRemoved)
            }
            // Reset + navigate to start — clear the back stack so that
            // hardware back from the StartScreen can't reach the now-empty
            // Settings page.
            vm.cancel()
            // Navigation happens before the result check, so the Start screen appears whatever the
            // wipe reported.
            navController.navigate("start") {
                popUpTo(0) { inclusive = true }
                launchSingleTop = true
            }
            // Success → silent navigation (the user lands on Start as proof
            // of success); failure → bottom snackbar describing what was
            // left behind.
            when (result) {
                WalletWipe.Result.KEYS_LEFT_BEHIND -> {
                    // showSnackbar suspends until dismissed, keeping this coroutine alive over the
                    // Start screen.
                    snackbar.showSnackbar(
                        ctx.getString(R.string.wipe_keys_left_behind))
                }
                WalletWipe.Result.NOT_SET_ASIDE -> {
                    snackbar.showSnackbar(
                        ctx.getString(R.string.reset_set_aside_failed))
                }
                else -> { /* other results — silent navigation */ }
            }
        }
    }
}
