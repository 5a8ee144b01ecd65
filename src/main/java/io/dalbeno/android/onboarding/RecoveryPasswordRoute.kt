package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Recovery-password step: on continue it encrypts the recovery copy, seals the current wallet,
 * imports the recovery copy, applies the import scan and lands on the wallet.
 */
internal class RecoveryPasswordRoute(
    private val vm: OnboardingViewModel,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val ctx: Context,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        val passwordError by vm.passwordError.collectAsState()
        OnboardingSetRecoveryPasswordScreen(
            onContinue = { pw ->
                scope.launch {
                    // A null export aborts before anything is sealed or imported, so the current
                    // wallet is left as it was.
                    val recoveryJson = vm.exportJson(pw) ?: run {
                        snackbar.showSnackbar("Could not encrypt recovery copy."); return@launch
                    }
                    val phrase = vm.pendingPhrase.value
                    // Seal the current wallet before the recovery copy is imported.
                    val sealed = vm.sealCurrent()
                    // Show the key notice right away, while the import scan is still in flight.
                    val keyNotice = PasswordRecovery.keyNoticeText(ctx)
                    // Without a sealed wallet nothing is imported and this screen stays; the key
                    // notice, when present, replaces the generic message.
                    if (sealed == null) {
                        snackbar.showSnackbar(keyNotice ?: "Hardware keystore wrap failed.")
                        return@launch
                    }
                    // Launched separately because showSnackbar suspends until the message is
                    // dismissed, which would otherwise hold back the import.
                    keyNotice?.let { scope.launch { snackbar.showSnackbar(it) } }
                    val result = withContext(Dispatchers.IO) {
                        adoptLegacyWallet(phrase, ctx, sealed, recoveryJson, scope, snackbar)
                    }
                    // Runs only after the IO import returns, and navigation waits for it.
                    vm.applyImportScan(ctx, result)
                    navController.navigate("wallet", OnboardingNavigateToStart)
                }
            },
            onBack = { navController.popBackStack() },
            error = passwordError,
        )
    }
}
