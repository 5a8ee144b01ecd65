package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Start screen destination.
internal class OnboardingStartDestination(
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
) {

    /**
     * Each recomposition builds new callback objects: create-wallet gets the view model and
     * controller, import only the controller, and restore's message display the coroutine scope
     * and snackbar host.
     */
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Restore from an on-chain backup has no flow yet: it tells the user so.
        val restoreMessage = stringResource(R.string.common_coming_soon)
        OnboardingStartScreen(
            vm = vm,
            onCreate = OnboardingStartCreateWallet(vm, navController),
            onImport = OnboardingStartImport(navController),
            onRestore = { OnboardingStartShowError(scope, snackbar)(restoreMessage) },
        )
    }
}

/** Create: a fresh 12-word phrase, then its review. */
internal class OnboardingStartCreateWallet(
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        vm.generateForCreate()
        navController.navigate("seed-review")
    }
}

/** Import: the phrase / keystore entry screen. */
internal class OnboardingStartImport(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("import")
    }
}

/** Shows a start-screen message in the shared snackbar. */
internal class OnboardingStartShowError(
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
) : (String) -> Unit {
    override fun invoke(message: String) {
        scope.launch { snackbar.showSnackbar(message) }
    }
}
