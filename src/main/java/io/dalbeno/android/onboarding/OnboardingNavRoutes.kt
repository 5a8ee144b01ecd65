/*
 * The graph's route wrappers: each NavHost destination in OnboardingNavHostContent calls one of
 * these from its content lambda, and each renders that route's body with the back stack entry it
 * runs in. Also the host content that hands the graph's collected values on as State holders.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.EvmRecipientScreen
import io.dalbeno.android.wallet.FrusdBridgeScreen
import io.dalbeno.android.wallet.SendDraft
import io.dalbeno.android.wallet.SwapScreen
import io.dalbeno.android.wallet.VaultDepositScreen
import io.dalbeno.android.wallet.Vaults
import io.dalbeno.android.wallet.XChainDepositScreen
import io.dalbeno.android.wallet.XChainHandoff
import io.dalbeno.android.wallet.XChainScreen
import io.dalbeno.android.wallet.YieldVaults
import io.dalbeno.android.wallet.fractal.FractalTrackScreen
import io.dalbeno.android.wallet.fractal.OwnAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Hands the graph's collected values to the nav host as State holders. */
@Composable
internal fun OnboardingNavContent(
    controller: NavHostController,
    startDestination: String,
    context: Context,
    onboardingVm: OnboardingViewModel,
    unlockError: String?,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    network: FfiNetwork,
    addresses: Addresses?,
) = OnboardingNavHostContent(
    navController = controller,
    startDestination = startDestination,
    ctx = context,
    vm = onboardingVm,
    unlockError = rememberUpdatedState(unlockError),
    scope = scope,
    snackbar = snackbar,
    network = rememberUpdatedState(network),
    addresses = rememberUpdatedState(addresses),
)

/** The network a route reads; mainnet until one is known. */
internal fun onboardingNavGraphNetwork(network: State<FfiNetwork?>): FfiNetwork = network.value ?: FfiNetwork.MAINNET

/**
 * Returns the current value as is, which is null until addresses are known.
 */
internal fun onboardingNavGraphAddresses(addresses: State<Addresses?>): Addresses? = addresses.value

// Path arguments are plain strings.
internal val vaultIdArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
/**
 * Like vaultIdArgument: each declares its path argument as a plain string for arguments.getString.
 */
internal val opIdArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
internal val idArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
internal val exchangeIdArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }

/** The back stack entry this destination's content runs in (the NavHost provides it as owner). */
@Composable
private fun entry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * Each wrapper here reads entry(), which casts LocalViewModelStoreOwner to NavBackStackEntry. That
 * cast only holds inside a NavHost destination's content; called anywhere else, it throws
 * ClassCastException.
 */
@Composable
internal fun AnimatedContentScope.unlockHwksScreen(
    ctx: Context, vm: OnboardingViewModel, navController: NavHostController,
    unlockError: State<String?>, scope: CoroutineScope, snackbar: SnackbarHostState,
) = UnlockRoute(ctx, vm, navController, unlockError, scope, snackbar, entry())

/**
 * UnlockWithPasswordContent returns a composable that is invoked right away with this scope and
 * the destination's entry.
 */
@Composable
internal fun AnimatedContentScope.unlockPasswordScreen(
    unlockError: State<String?>, ctx: Context, vm: OnboardingViewModel, scope: CoroutineScope,
    snackbar: SnackbarHostState, navController: NavHostController,
) = UnlockWithPasswordContent(unlockError, ctx, vm, scope, snackbar, navController)(this, entry())

/**
 * Only the entry and the controller are passed on; the PIN route reads nothing else from the
 * graph.
 */
@Composable
internal fun AnimatedContentScope.unlockPinScreen(navController: NavHostController) =
    EnterPinRouteContent(entry(), navController)

/** Legacy JSON keystore: its password migrates it, or it is set aside and the start opens. */
@Composable
internal fun migrateScreen(
    scope: CoroutineScope, ctx: Context, navController: NavHostController,
    vm: OnboardingViewModel, unlockError: State<String?>,
) = OnboardingUnlockScreen(
    onUnlock = MigrateWithPassword(scope, ctx, navController, vm),
    onSetAside = {
        scope.launch { if (SetAsideLegacyJsonAction(ctx)()) navController.navigate("start", ClearMigrateNavOptions()) }
    },
    error = unlockError.value,
)

/**
 * The start destination's body, built for this entry in the same factory-then-invoke form as the
 * other routes.
 */
@Composable
internal fun AnimatedContentScope.startScreen(
    vm: OnboardingViewModel, navController: NavHostController, scope: CoroutineScope, snackbar: SnackbarHostState,
) = OnboardingStartDestination(vm, navController, scope, snackbar)(this, entry())

/**
 * Import reads only the view model and the controller; it is rendered like the other routes.
 */
@Composable
internal fun AnimatedContentScope.importScreen(vm: OnboardingViewModel, navController: NavHostController) =
    OnboardingImportDestination(vm, navController)(this, entry())

/**
 * Seed review reads only the view model and the controller; it is rendered like the other routes.
 */
@Composable
internal fun AnimatedContentScope.seedReviewScreen(vm: OnboardingViewModel, navController: NavHostController) =
    OnboardingSeedReviewDestination(vm, navController)(this, entry())

/**
 * This is the route for a new recovery password. It goes through RecoveryPasswordRoute, which
 * receives the entry.
 */
@Composable
internal fun AnimatedContentScope.setRecoveryPasswordScreen(
    vm: OnboardingViewModel, scope: CoroutineScope, snackbar: SnackbarHostState, ctx: Context, navController: NavHostController,
) = RecoveryPasswordRoute(vm, scope, snackbar, ctx, navController)(this, entry())

/**
 * The route for an existing wallet calls SetRecoveryPasswordContent directly. It gets no back
 * stack entry and does not use this scope.
 */
@Composable
internal fun AnimatedContentScope.setRecoveryPasswordExistingScreen(
    vm: OnboardingViewModel, scope: CoroutineScope, snackbar: SnackbarHostState, ctx: Context, navController: NavHostController,
) = SetRecoveryPasswordContent(vm, scope, snackbar, ctx, navController)

/** The wallet: the main shell (tabs, home sub-views, overlays, settings drawer). */
@Composable
internal fun AnimatedContentScope.walletScreen(
    vm: OnboardingViewModel, network: State<FfiNetwork>, addresses: State<Addresses?>, navController: NavHostController,
    ctx: Context, scope: CoroutineScope, snackbar: SnackbarHostState,
) = OnboardingMainContent(vm, network, addresses, navController, ctx, scope, snackbar)(this, entry())

/**
 * Pay reads only the addresses and the controller.
 */
@Composable
internal fun AnimatedContentScope.payScreen(addresses: State<Addresses?>, navController: NavHostController) =
    OnboardingPayContent(addresses, navController)(this, entry())

/** The earlier tabbed wallet screen. */
@Composable
internal fun AnimatedContentScope.legacyWalletScreen(
    vm: OnboardingViewModel, network: State<FfiNetwork>, addresses: State<Addresses?>, navController: NavHostController,
    ctx: Context, scope: CoroutineScope, snackbar: SnackbarHostState,
) = WalletRoute(vm, network, addresses, navController, ctx, scope, snackbar)(this, entry())

/**
 * Send reads the network and addresses as State, so a change reaches the running route on
 * recomposition.
 */
@Composable
internal fun AnimatedContentScope.sendScreen(
    vm: OnboardingViewModel, navController: NavHostController, network: State<FfiNetwork>, addresses: State<Addresses?>,
) = SendRoute(vm, navController, network, addresses)(this, entry())

/**
 * The receive route receives the entry as a plain first argument instead of through an invoked
 * factory.
 */
@Composable
internal fun AnimatedContentScope.receiveScreen(
    navController: NavHostController, addresses: State<Addresses?>, network: State<FfiNetwork>,
) = ReceiveRoute(entry(), navController, addresses, network)

/**
 * The wc pairing route gets the entry as a direct argument, like receive.
 */
@Composable
internal fun AnimatedContentScope.wcPairScreen(vm: OnboardingViewModel, navController: NavHostController) =
    WcPairRoute(entry(), vm, navController)

/**
 * The cli pairing route is built the same way as the wc pairing route.
 */
@Composable
internal fun AnimatedContentScope.cliPairScreen(vm: OnboardingViewModel, navController: NavHostController) =
    CliPairRoute(entry(), vm, navController)

/**
 * The connections list only needs the controller.
 */
@Composable
internal fun AnimatedContentScope.wcConnectionsScreen(navController: NavHostController) =
    ConnectionsScreenContent(navController)(this, entry())

/**
 * The wc signing route reads the view model and the controller.
 */
@Composable
internal fun AnimatedContentScope.wcSignScreen(vm: OnboardingViewModel, navController: NavHostController) =
    WcSignRouteContent(vm, navController)(this, entry())

/**
 * The single address picker reads the network State.
 */
@Composable
internal fun AnimatedContentScope.addressPickerScreen(
    vm: OnboardingViewModel, network: State<FfiNetwork>, navController: NavHostController,
) = AddressPickerContent(vm, network, navController)(this, entry())

/**
 * The multi-select picker goes through NavGraphComposable20 with only the network and the
 * controller.
 */
@Composable
internal fun AnimatedContentScope.addressPickerMultiScreen(network: State<FfiNetwork>, navController: NavHostController) =
    NavGraphComposable20(network, navController)(this, entry())

/**
 * The multisend composer goes through NavGraphComposable21.
 */
@Composable
internal fun AnimatedContentScope.multisendScreen(
    vm: OnboardingViewModel, network: State<FfiNetwork>, navController: NavHostController,
) = NavGraphComposable21(vm, network, navController)(this, entry())

/**
 * Multisend preview gets the context along with the addresses, the network and the view model.
 */
@Composable
internal fun AnimatedContentScope.multisendPreviewScreen(
    ctx: Context, navController: NavHostController, addresses: State<Addresses?>, network: State<FfiNetwork>, vm: OnboardingViewModel,
) = MultisendPreviewRoute(ctx, navController, addresses, network, vm)(this, entry())

/**
 * The address book route is the graph's copy of the settings page and is given the network State.
 */
@Composable
internal fun AnimatedContentScope.addressBookScreen(network: State<FfiNetwork>, navController: NavHostController) =
    AddressBookSettingsRoute(network, navController)(this, entry())

/**
 * The fire dashboard destination renders DieselStakeRoute.
 */
@Composable
internal fun AnimatedContentScope.fireDashboardScreen(
    vm: OnboardingViewModel, network: State<FfiNetwork>, addresses: State<Addresses?>, navController: NavHostController,
) = DieselStakeRoute(vm, network, addresses, navController)(this, entry())

/**
 * The treasury route reads the network, the view model and the controller.
 */
@Composable
internal fun AnimatedContentScope.treasuryScreen(network: State<FfiNetwork>, vm: OnboardingViewModel, navController: NavHostController) =
    DieselTreasuryContent(network, vm, navController)(this, entry())

/**
 * The fee treasury route is wired the same way as the treasury route above.
 */
@Composable
internal fun AnimatedContentScope.btcusdFeeTreasuryScreen(network: State<FfiNetwork>, vm: OnboardingViewModel, navController: NavHostController) =
    BtcUsdFeeTreasuryContent(network, vm, navController)(this, entry())

/**
 * Alkane details read the network, the addresses and the view model.
 */
@Composable
internal fun AnimatedContentScope.alkaneScreen(
    network: State<FfiNetwork>, addresses: State<Addresses?>, navController: NavHostController, vm: OnboardingViewModel,
) = AlkaneDetailsContent(network, addresses, navController, vm)(this, entry())

/**
 * The transaction detail route receives the entry as its first argument.
 */
@Composable
internal fun AnimatedContentScope.txScreen(
    navController: NavHostController, network: State<FfiNetwork>, vm: OnboardingViewModel, addresses: State<Addresses?>,
) = TxDetailRouteContent(entry(), navController, network, vm, addresses)

/**
 * The address history route receives the entry and the network.
 */
@Composable
internal fun AnimatedContentScope.addressScreen(network: State<FfiNetwork>, navController: NavHostController) =
    AddressHistoryRouteContent(entry(), network, navController)

/** The single-pair swap form, prefilled from the kept swap draft. */
@Composable
internal fun swapScreen(
    vm: OnboardingViewModel, network: State<FfiNetwork>, addresses: State<Addresses?>, navController: NavHostController,
) = SwapScreen(
    network = network.value,
    addresses = addresses.value,
    getPhrase = PendingPhraseProvider(vm),
    onBroadcasted = { txid -> navController.navigate("tx/$txid/0/0/0") { popUpTo("swap") { inclusive = true } } },
    onBack = PopBackAction(navController),
    initialDraft = vm.swapDraft.value,
    onSent = { vm.refreshBalances() },
)

/** Deposit into the vault named by the `vaultId` argument; leaves when no such vault takes deposits. */
@Composable
internal fun vaultDepositScreen(
    navController: NavHostController, network: State<FfiNetwork>, addresses: State<Addresses?>, vm: OnboardingViewModel,
) {
    // A missing argument becomes an empty id, which finds no vault, so the screen leaves.
    val vaultId = entry().arguments?.getString("vaultId").orEmpty()
    // The lookup is remembered per id. Depositable yield vaults are checked first, and Vaults.ALL
    // is searched only when none matches.
    val vault = remember(vaultId) { YieldVaults.depositable(vaultId) ?: Vaults.ALL.firstOrNull { it.id == vaultId } }
    if (vault == null) {
        // The pop runs in an effect after composition, not during it. Until then this destination
        // draws nothing.
        LaunchedEffect(Unit) { navController.popBackStack() }
        return
    }
    // After a broadcast, the app moves to the transaction's detail and pops this deposit form
    // (inclusive), so back skips the form. The popUpTo pattern must match the route this
    // destination is registered under.
    VaultDepositScreen(
        network = network.value,
        addresses = addresses.value,
        vault = vault,
        getPhrase = PendingPhraseProvider(vm),
        onBroadcasted = { txid ->
            navController.navigate("tx/$txid/0/0/0") { popUpTo("vault-deposit/{vaultId}") { inclusive = true } }
        },
        onBack = PopBackAction(navController),
    )
}

/**
 * BTC out to an EVM chain for the handed-off draft: the recipient makes the exchange, whose
 * BTC deposit is staged as the send draft, and its tracker opens.
 */
@Composable
internal fun xchainEvmOutScreen(navController: NavHostController, vm: OnboardingViewModel) {
    // peek leaves the draft in XChainHandoff, because the xchain-deposit screen this leads to
    // takes it. Taking it here would leave that screen with no draft, and it would pop.
    val draft = remember { XChainHandoff.peek() }
    // Without a handed-off draft there is nothing to send, so the route leaves after composing.
    if (draft == null) {
        LaunchedEffect(Unit) { navController.popBackStack() }
        return
    }
    // The deposit address is both the send recipient and payoutDeposit. xchainDepositScreen keeps
    // this staged draft when the address matches.
    EvmRecipientScreen(
        draft = draft,
        onBack = PopBackAction(navController),
        onCreated = { id -> navController.navigate("xchain-deposit/$id") { popUpTo("xchain-evm-out") { inclusive = true } } },
        stageSendDraft = { deposit, amount, payoutTo, exchangeId ->
            vm.updateSendDraft(
                SendDraft(deposit, amount, draft.sourceAsset, false, payoutTo = payoutTo, exchangeId = exchangeId, payoutDeposit = deposit),
            )
        },
    )
}

/** The frUSD bridge for the handed-off draft. */
@Composable
internal fun frusdBridgeScreen(navController: NavHostController) {
    // remember makes take run once while this destination stays composed, so recomposition does
    // not ask for the draft again.
    val draft = remember { XChainHandoff.take() }
    // Without a handed-off draft the bridge screen has nothing to show, so the route leaves after
    // composing.
    if (draft == null) {
        LaunchedEffect(Unit) { navController.popBackStack() }
        return
    }
    // Tracking goes through NavigateCrosschainTracker on the same controller.
    FrusdBridgeScreen(draft = draft, onBack = PopBackAction(navController), onTrack = NavigateCrosschainTracker(navController))
}

/**
 * The tracker route reads only the network and the controller.
 */
@Composable
internal fun AnimatedContentScope.crosschainTrackerScreen(network: State<FfiNetwork>, navController: NavHostController) =
    CrossChainTrackerRoute(network, navController)(this, entry())

/**
 * The BTC-to-stable route gets the controller, the network and the view model.
 */
@Composable
internal fun AnimatedContentScope.btcToStableScreen(navController: NavHostController, network: State<FfiNetwork>, vm: OnboardingViewModel) =
    BtcBridgeRoute(navController, network, vm)(this, entry())

/**
 * The Fractal deposit route reads the addresses and the network.
 */
@Composable
internal fun AnimatedContentScope.fractalDepositScreen(
    navController: NavHostController, addresses: State<Addresses?>, network: State<FfiNetwork>,
) = FractalDepositRoute(navController, addresses, network)(this, entry())

/**
 * The redeem route also gets the view model, unlike the deposit route above.
 */
@Composable
internal fun AnimatedContentScope.fractalRedeemScreen(
    navController: NavHostController, addresses: State<Addresses?>, network: State<FfiNetwork>, vm: OnboardingViewModel,
) = RedeemRouteContent(navController, addresses, network, vm)(this, entry())

/** Tracks the Fractal operation named by the `id` argument; leaves without one. */
@Composable
internal fun fractalTrackScreen(navController: NavHostController, addresses: State<Addresses?>) {
    // A missing argument gives an empty id, which is handled as no operation.
    val id = entry().arguments?.getString("id").orEmpty()
    if (id.isEmpty()) {
        // Leaving the screen is done by fractalTrackLaunchEffect inside an effect rather than
        // during composition.
        LaunchedEffect(Unit) { fractalTrackLaunchEffect(navController) }
        return
    }
    // Each AddressKindPref with an address becomes an OwnAddress, in declaration order; kinds that
    // don't resolve are skipped.
    val own = AddressKindPref.entries.mapNotNull { p -> p.resolveAddress(addresses.value)?.let { OwnAddress(p.toFfi(), it) } }
    FractalTrackScreen(id = id, own = own, onBack = FractalTrackBack(navController))
}

/** Any asset in, native BTC out to this wallet's preferred address. */
@Composable
internal fun xchainBtcOutScreen(navController: NavHostController, vm: OnboardingViewModel) {
    // The addresses are read once from the view model's current value when this composes.
    val addrs = vm.addresses.value
    // The BTC address is the preferred kind's address, then segwit, then empty. The wallet address
    // is the taproot address, or empty when no addresses exist.
    XChainScreen(
        walletAddress = addrs?.taproot.orEmpty(),
        btcReceiveAddress = AddressKindPref.flow.value.resolveAddress(addrs) ?: addrs?.segwit.orEmpty(),
        refundAddressFallback = "",
        onDismiss = PopBackAction(navController),
    )
}

/** The deposit step and tracker of the exchange named by the `exchangeId` argument. */
@Composable
internal fun xchainDepositScreen(navController: NavHostController, vm: OnboardingViewModel) {
    // The id from the path is passed on as the initial exchange. An empty id still opens the
    // screen while a draft exists.
    val exchangeId = entry().arguments?.getString("exchangeId").orEmpty()
    // This takes the draft that xchainEvmOutScreen only peeked at, so the handoff is consumed
    // here.
    val draft = remember { XChainHandoff.take() }
    if (draft == null) {
        LaunchedEffect(Unit) { navController.popBackStack() }
        return
    }
    // onSendBtc stages a fresh BTC draft only when the recipient differs. A draft from the EVM
    // flow with the same deposit address keeps its payoutTo and exchangeId, and send then opens
    // with it.
    XChainDepositScreen(
        initialExchangeId = exchangeId,
        draft = draft,
        onBack = PopBackAction(navController),
        onOpenTxDetail = NavigateTxById(navController),
        onSendBtc = { address, amount ->
            // Keeps a draft already staged for this deposit (it carries the payout).
            if (vm.sendDraft.value?.recipient != address) vm.updateSendDraft(SendDraft(address, amount, "BTC", false))
            navController.navigate("send")
        },
    )
}
