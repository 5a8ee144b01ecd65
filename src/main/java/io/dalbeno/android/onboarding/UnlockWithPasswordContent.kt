/*
 * Renders the unlock-with-password screen for its navigation route, building new action objects
 * from the captured dependencies on every composition. Submit goes through RecoverPasswordAction,
 * cancel pops the back stack, and success navigates to the wallet. The error is read from the
 * unlockError state here, so the screen recomposes when that state changes.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.security.UnlockWithPasswordScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Extracted content lambda for the unlock-with-password composable route.
 */
internal class UnlockWithPasswordContent(
    private val unlockError: State<String?>,
    private val ctx: Context,
    private val vm: OnboardingViewModel,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The caller's scope and snackbar host go to the submit action, so success messages appear
        // in the snackbar the caller owns.
        UnlockWithPasswordScreen(
            error = unlockError.value,
            onSubmit = RecoverPasswordAction(ctx, vm, scope, snackbar),
            onCancel = UnlockPopBackStackAction(navController),
            onSuccess = NavigateToWalletAction(navController),
        )
    }
}
