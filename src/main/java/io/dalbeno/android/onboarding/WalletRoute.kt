package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.R
import io.dalbeno.android.wallet.WalletScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * The authenticated shell route: the [WalletScreen], including the wipe-on-reset flow.
 */
internal class WalletRoute(
    private val vm: OnboardingViewModel,
    private val networkState: State<FfiNetwork>,
    private val addressesState: State<Addresses?>,
    private val navController: NavHostController,
    private val ctx: Context,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
) {

    /**
     * The nav host calls this as the "legacy-wallet" destination; reading the two State values here
     * recomposes the screen when the network or addresses change.
     */
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        LaunchedEffect(Unit) {}
        WalletScreen(
            vm = vm,
            network = networkState.value,
            addresses = addressesState.value,
            onOpenSettings = { navController.navigate("settings") },
            onRegisterNames = { navController.navigate("register") },
            onMyNames = { navController.navigate("mynames") },
            onSubmitSendDraft = { d -> vm.consumeSendDraft(d) },
            onRefreshFees = { vm.refreshFeeProposals() },
            onResetWallet = {
                // Wipe the wallet off the main thread, then return to the start screen.
                scope.launch {
                    // The wipe runs on the IO dispatcher, and the result comes back on the
                    // launching scope before the snackbar and navigation calls below.
                    val result = withContext(Dispatchers.IO) {
                        io.dalbeno.android.onboarding.WalletWipe.wipeEverything(ctx, false)
                    }
                    // `NOT_SET_ASIDE` means the mnemonic couldn't be set aside — report it and
                    // stay on the wallet so the seed isn't lost.
                    if (result == io.dalbeno.android.onboarding.WalletWipe.Result.NOT_SET_ASIDE) {
                        // showSnackbar suspends until the message is dismissed; the wallet route
                        // stays on screen.
                        snackbar.showSnackbar(ctx.getString(R.string.reset_set_aside_failed))
                    } else {
                        // Every result other than NOT_SET_ASIDE counts as a finished reset.
                        vm.cancel()
                        // Popping "wallet" inclusively means Back from the start screen can't
                        // return to the wiped wallet.
                        navController.navigate("start") { popUpTo("wallet") { inclusive = true } }
                    }
                }
            },
            onOpenVaultDeposit = { vaultId -> navController.navigate("vault-deposit/$vaultId") },
        )
    }
}
