package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Destination content for the existing-password path: set a recovery password. */
@Composable
internal fun AnimatedContentScope.SetRecoveryPasswordContent(
    vm: OnboardingViewModel,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    ctx: Context,
    navController: NavHostController,
) {
    // Collected as state so the screen recomposes whenever passwordError changes.
    val error = vm.passwordError.collectAsState().value
    // Back opens wallet and pops this destination inclusively, so pressing back from wallet never
    // returns here; continue runs writeRecoveryCopy in the caller's scope.
    OnboardingSetRecoveryPasswordScreen(
        onContinue = { pw ->
            scope.launch { writeRecoveryCopy(vm, pw, snackbar, ctx, scope, navController) }
        },
        onBack = { navController.navigate("wallet") { popUpTo("set-recovery-password-existing") { inclusive = true } } },
        error = error,
    )
}
