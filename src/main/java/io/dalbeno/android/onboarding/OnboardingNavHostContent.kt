/*
 * Builds the onboarding and wallet navigation graph by mapping each route string to a screen
 * function, handing every screen only the shared objects it uses. State flows in from the caller
 * as `State` holders (`unlockError`, `network`, `addresses`) plus one shared `vm`, so all screens
 * read the same values and see updates on recomposition. Each screen also gets the same
 * `navController`, and moves to another screen by navigating to one of the route strings
 * registered here. Routes with `{...}` segments carry arguments inside the route string itself.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * NavHost body for `OnboardingNavGraph`. Registers every composable
 * destination with its screen.
 */
@Composable
internal fun OnboardingNavHostContent(
    navController: NavHostController,
    startDestination: String,
    ctx: Context,
    vm: OnboardingViewModel,
    unlockError: State<String?>,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    network: State<FfiNetwork>,
    addresses: State<Addresses?>,
) {
    // `startDestination` has to match one of the route strings registered below, or the graph has
    // no start screen to resolve.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier,
    ) {
        // Both password-style unlock screens take `unlockError` and `snackbar`, while `unlock-pin`
        // takes only the controller, so any error reporting for it has to go through other means.
        composable("unlock-hwks") {
            unlockHwksScreen(
                ctx = ctx,
                vm = vm,
                navController = navController,
                unlockError = unlockError,
                scope = scope,
                snackbar = snackbar,
            )
        }

        composable("unlock-password") {
            unlockPasswordScreen(
                unlockError = unlockError,
                ctx = ctx,
                vm = vm,
                scope = scope,
                snackbar = snackbar,
                navController = navController,
            )
        }

        composable("unlock-pin") { unlockPinScreen(navController) }

        // `migrate` reads the same `unlockError` holder as the unlock screens, so an error set
        // during unlock is still visible here.
        composable("migrate") {
            migrateScreen(
                scope = scope,
                ctx = ctx,
                navController = navController,
                vm = vm,
                unlockError = unlockError,
            )
        }

        composable("start") {
            startScreen(
                vm = vm,
                navController = navController,
                scope = scope,
                snackbar = snackbar,
            )
        }

        composable("import") {
            importScreen(vm = vm, navController = navController)
        }

        composable("seed-review") {
            seedReviewScreen(vm = vm, navController = navController)
        }

        // This route and `set-recovery-password-existing` take identical parameters, and the route
        // string alone picks which screen function runs.
        composable("set-recovery-password") {
            setRecoveryPasswordScreen(
                vm = vm,
                scope = scope,
                snackbar = snackbar,
                ctx = ctx,
                navController = navController,
            )
        }

        composable("set-recovery-password-existing") {
            setRecoveryPasswordExistingScreen(
                vm = vm,
                scope = scope,
                snackbar = snackbar,
                ctx = ctx,
                navController = navController,
            )
        }

        // `wallet` and `legacy-wallet` receive the same seven inputs, so a change to what one
        // needs usually applies to both.
        composable("wallet") {
            walletScreen(
                vm = vm,
                network = network,
                addresses = addresses,
                navController = navController,
                ctx = ctx,
                scope = scope,
                snackbar = snackbar,
            )
        }

        // `pay` gets only `addresses` and navigation, without `vm` or `network`.
        composable("pay") {
            payScreen(addresses = addresses, navController = navController)
        }

        composable("legacy-wallet") {
            legacyWalletScreen(vm = vm, network = network, addresses = addresses, navController = navController, ctx = ctx, scope = scope, snackbar = snackbar)
        }

        composable("send") {
            sendScreen(
                vm = vm,
                navController = navController,
                network = network,
                addresses = addresses,
            )
        }

        composable("receive") {
            receiveScreen(
                navController = navController,
                addresses = addresses,
                network = network,
            )
        }

        composable("wc-pair") {
            wcPairScreen(vm = vm, navController = navController)
        }

        composable("cli-pair") {
            cliPairScreen(vm = vm, navController = navController)
        }

        composable("wc-connections") {
            wcConnectionsScreen(navController = navController)
        }

        composable("wc-sign") {
            wcSignScreen(vm = vm, navController = navController)
        }

        composable("address-picker") {
            addressPickerScreen(
                vm = vm,
                network = network,
                navController = navController,
            )
        }

        // `address-picker/multi` is a literal second segment with no placeholder, so it is a
        // separate destination from `address-picker`.
        composable("address-picker/multi") {
            addressPickerMultiScreen(network, navController = navController)
        }

        composable("multisend") {
            multisendScreen(
                vm = vm,
                network = network,
                navController = navController,
            )
        }

        // The preview gets `ctx` as well as `vm`, `network` and `addresses`, unlike `multisend`,
        // which takes only `vm` and `network`.
        composable("multisend-preview") {
            multisendPreviewScreen(
                ctx = ctx,
                navController = navController,
                addresses = addresses,
                network = network,
                vm = vm,
            )
        }

        composable("address-book") {
            addressBookScreen(network, navController)
        }

        // ── FIRE Dashboard + treasury / alkane surfaces ─────────
        composable("fire-dashboard") {
            fireDashboardScreen(
                vm = vm,
                network = network,
                addresses = addresses,
                navController = navController,
            )
        }
        composable("treasury") {
            treasuryScreen(network, vm, navController)
        }
        composable("btcusd-fee-treasury") {
            btcusdFeeTreasuryScreen(network, vm, navController)
        }
        // No `arguments` list is given, so Navigation treats `{id}` as a string argument by
        // default. For example, navigating to `alkane/abc` gives `id` the value "abc".
        composable("alkane/{id}") {
            alkaneScreen(network, addresses, navController, vm)
        }
        // All four segments must be present. For example, `tx/ab12/10/20/-5` yields txid "ab12",
        // block "10", ts "20" and delta "-5", all as strings because no types are declared.
        composable("tx/{txid}/{block}/{ts}/{delta}") {
            txScreen(navController, network, vm, addresses)
        }
        // `{addr}` is one path segment, so a value containing a slash would not match this route.
        composable("address/{addr}") {
            addressScreen(network, navController)
        }
        composable("swap") {
            swapScreen(vm, network, addresses, navController)
        }
        // Here the argument is declared through `vaultIdArgument`, so its type and defaults come
        // from that builder rather than the string default used by `alkane/{id}`.
        composable(
            "vault-deposit/{vaultId}",
            arguments = listOf(navArgument("vaultId", vaultIdArgument)),
        ) {
            vaultDepositScreen(navController, network, addresses, vm)
        }

        // ── Cross-chain (xchain) routes ───────────────────────────
        composable("xchain-evm-out") {
            xchainEvmOutScreen(navController, vm)
        }
        composable("frusd-bridge") {
            frusdBridgeScreen(navController)
        }
        // `opId` is configured by `opIdArgument` in the same way as `vaultId` above.
        composable(
            "crosschain-tracker/{opId}",
            arguments = listOf(navArgument("opId", opIdArgument)),
        ) {
            crosschainTrackerScreen(network, navController)
        }

        // ── BTC↔Stable + Fractal routes ───────
        composable("btc-to-stable") {
            btcToStableScreen(navController, network, vm)
        }
        composable("fractal-deposit") {
            fractalDepositScreen(navController, addresses, network)
        }
        composable("fractal-redeem") {
            fractalRedeemScreen(navController, addresses, network, vm)
        }
        // The declared argument is named `id`, matching the placeholder, with settings from
        // `idArgument`.
        composable(
            "fractal-track/{id}",
            arguments = listOf(navArgument("id", idArgument)),
        ) {
            fractalTrackScreen(navController, addresses)
        }
        // This route and `xchain-evm-out` both take only `navController` and `vm`.
        composable("xchain-btc-out") {
            xchainBtcOutScreen(navController, vm)
        }
        // `exchangeId` is declared through `exchangeIdArgument`. The screen gets no `network` or
        // `addresses`, so anything it needs beyond the route argument comes from `vm`.
        composable(
            "xchain-deposit/{exchangeId}",
            arguments = listOf(navArgument("exchangeId", exchangeIdArgument)),
        ) {
            xchainDepositScreen(navController, vm)
        }
    }
}
