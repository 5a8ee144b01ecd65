package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

// Start screen destination.
internal class OnboardingStartDestination(
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Each recomposition builds new callback objects: create-wallet gets the view model and
     * controller, import only the controller, and error display the coroutine scope and snackbar
     * host.
     */
    @Composable
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = OnboardingStartScreen(
        vm = vm,
        onCreateWallet = OnboardingStartCreateWallet(vm, navController),
        onImport = OnboardingStartImport(navController),
        onShowError = OnboardingStartShowError(scope, snackbar),
    )
}
