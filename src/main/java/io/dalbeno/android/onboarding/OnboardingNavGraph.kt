/*
 * Hosts the app's single navigation graph: it seeds and persists the onboarding ViewModel's
 * network, picks a start route from what the secure store holds, and hands the controller and
 * collected state to OnboardingNavContent. Around that, a series of LaunchedEffects watch
 * process-wide handoff flows for pay links, pairing deeplinks, sign requests, notification taps
 * and lock requests. Each effect consumes its item and navigates only once its gate passes. Most
 * deeplink effects share the canHandleWalletConnect gate and are keyed on it, so an item that
 * arrives while locked is delivered when the gate later opens. A tampered integrity verdict
 * replaces the whole UI with a block screen.
 */
package io.dalbeno.android.onboarding

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.notif.NotifPrefs
import io.dalbeno.android.notif.PendingTxOpen
import io.dalbeno.android.notif.PushBackend
import io.dalbeno.android.notif.DalbenoForegroundService
import io.dalbeno.android.pay.PayMagicLinkHandoff
import io.dalbeno.android.security.IntegrityBlockScreen
import io.dalbeno.android.security.IntegrityState
import io.dalbeno.android.security.LockGate
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.wallet.CrossChainOpStore
import io.dalbeno.android.wallet.LocalOpenAlkaneInfo
import io.dalbeno.android.wallet.LocalUnconfirmedOutpoints
import io.dalbeno.android.wallet.NetworkPrefs
import io.dalbeno.android.wc.CliPairHandoff
import io.dalbeno.android.wc.CliPairNavStash
import io.dalbeno.android.wc.MeshPairHandoff
import io.dalbeno.android.wc.MeshPairManager
import io.dalbeno.android.wc.WcAccountBinding
import io.dalbeno.android.wc.WcNavRoutes
import io.dalbeno.android.wc.WcPairingHandoff
import io.dalbeno.android.wc.WcPairingNavStash
import io.dalbeno.android.wc.WcRequestQueue
import io.dalbeno.android.wc.WcSignRequestNavStash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.wcParsePairingUri

/**
 * Host composable. Owns the NavHostController, collects OnboardingViewModel
 * state, routes pending deeplinks and notification taps, and picks the start
 * destination from the secure store.
 */
@Composable
fun OnboardingNavGraph(
    controller: NavHostController = rememberNavController(),
) {
    val context = LocalContext.current
    val onboardingVm: OnboardingViewModel = viewModel()
    val scope = rememberCoroutineScope()
    // Remembered once so the Scaffold and the error-reporting effects below all share the same
    // snackbar host.
    val snackbar = remember { SnackbarHostState() }

    // Re-seed the ViewModel's network and subaccount from the persisted launch choice.
    LaunchedEffect(Unit) {
        val launchNetwork = NetworkPrefs.launchNetwork(context)
        // The persisted choice overrides the ViewModel's current network on first composition; an
        // equal value skips setNetwork.
        if (launchNetwork != onboardingVm.network.value) {
            onboardingVm.setNetwork(launchNetwork)
        }
        // The subaccount index is always pushed, even when it already matches.
        onboardingVm.setSubaccountIndex(SubaccountStore.activeIndex(context))
    }
    // Persist the ViewModel's network whenever it changes.
    LaunchedEffect(Unit) {
        // collect on a StateFlow never completes, so this effect lives as long as the composition,
        // and its first emission writes the current value back at once.
        onboardingVm.network.collect { selected ->
            NetworkPrefs.save(context, selected)
        }
    }
    // Devnet: boot the local devnet, then run the devnet housekeeping (its seeding needs the booted chain) on each
    // switch to it.
    LaunchedEffect(Unit) {
        onboardingVm.network
            .onEach { if (it == FfiNetwork.DEVNET) withContext(Dispatchers.IO) { bootDevnetIfNeeded(context) } }
            .collect(DevnetNetworkCollector(context))
    }
    val network by onboardingVm.network.collectAsState()
    val addresses by onboardingVm.addresses.collectAsState()
    val unlockError by onboardingVm.unlockError.collectAsState()
    val pendingPayToken by PayMagicLinkHandoff.pending.collectAsState()
    // A pending pay magic-link token opens the Pay surface.
    LaunchedEffect(pendingPayToken) {
        // Null and empty tokens are both ignored; the token is not consumed here, and
        // launchSingleTop keeps a re-emission from stacking a second pay entry.
        if (!pendingPayToken.isNullOrEmpty()) {
            controller.navigate("pay") { launchSingleTop = true }
        }
    }
    val pendingPhrase by onboardingVm.pendingPhrase.collectAsState()
    val activeHwXpubs by onboardingVm.activeHwXpubsJson.collectAsState()
    // Deeplink handling is allowed only with an unlocked session on a route
    // outside WcNavRoutes.LOCKED_ROUTES.
    val topEntry by controller.currentBackStackEntryAsState()
    val currentRoute = topEntry?.destination?.route
    // Example: pendingPhrase "" with activeHwXpubs null gives false even on an unlocked-looking
    // route, and a null current route (nothing on the back stack yet) also gives false.
    val canHandleWalletConnect =
        (pendingPhrase?.isNotEmpty() == true || activeHwXpubs != null) &&
            currentRoute != null &&
            currentRoute !in WcNavRoutes.LOCKED_ROUTES

    // Observe wc: pairing deeplinks.
    //
    // Defer routing the deeplink while the user sits on a locked route.
    // Consume (and navigate) only once pairing is allowed.
    val pendingWcUri by WcPairingHandoff.uri.collectAsState()
    // Keyed on the gate as well as the URI, so a URI that arrived while the gate was closed is
    // delivered when the gate flips to true.
    LaunchedEffect(pendingWcUri, canHandleWalletConnect) {
        val uri = pendingWcUri ?: return@LaunchedEffect
        if (!canHandleWalletConnect) return@LaunchedEffect
        // Consumed before parsing, so a malformed URI is reported once rather than retried on
        // every re-run.
        WcPairingHandoff.consume()
        // runCatching turns any exception from the FFI parse into the snackbar path; the preview
        // is stashed before navigating so it is already set when wc-pair opens.
        runCatching { wcParsePairingUri(uri) }
            .onSuccess { preview ->
                WcPairingNavStash.preview = preview
                controller.navigate("wc-pair") { launchSingleTop = true }
            }
            .onFailure { err ->
                // Surface the parse error in the snackbar.
                scope.launch { snackbar.showSnackbar(err.message ?: err.toString()) }
            }
    }

    // Observe dalbeno://cli-pair deep links.
    //
    // CLI-auth path. Same gate + consume-on-deliver semantics.
    val pendingCliUri by CliPairHandoff.uri.collectAsState()
    LaunchedEffect(pendingCliUri, canHandleWalletConnect) {
        val uri = pendingCliUri ?: return@LaunchedEffect
        if (!canHandleWalletConnect) return@LaunchedEffect
        // Consumed before stashing, so a re-run of this effect cannot route the same URI twice.
        CliPairHandoff.consume()
        // Stash the pairing URI for the CLI pair screen.
        CliPairNavStash.attemptFor(uri)
        controller.navigate("cli-pair") { launchSingleTop = true }
    }

    // Mesh pairing deeplinks. Same gate as the CLI path, plus an account to
    // bind the pairing to; the account lookup does keystore I/O, so it runs
    // on Dispatchers.IO. The handoff is consumed only after the gate passes.
    val pendingMeshPair by MeshPairHandoff.pending.collectAsState()
    LaunchedEffect(pendingMeshPair, canHandleWalletConnect) {
        if (pendingMeshPair == null || !canHandleWalletConnect) return@LaunchedEffect
        // The lookup runs before consume, so if the effect is cancelled during the IO call because
        // a key changed, the request stays pending for the next run.
        val binding: WcAccountBinding? = withContext(Dispatchers.IO) {
            onboardingVm.wcAccountBinding(context)
        }
        // A null here means the request was already taken, and nothing further happens.
        val request = MeshPairHandoff.consume() ?: return@LaunchedEffect
        if (binding == null) {
            Log.w("OnboardingNavGraph", "mesh pair dropped: no account to bind")
            // Tell the user there is no account to bind instead of dropping silently.
            ToastHub.show(context.getString(R.string.wc_pair_no_account_error))
            return@LaunchedEffect
        }
        // Receives the application context rather than the activity-bound LocalContext.
        MeshPairManager.onPairDeeplink(
            context.applicationContext,
            reservation = request.reservation,
            pin = request.pin,
            origin = request.origin,
            account = binding,
        )
    }

    // Observe pending WC signing request.
    //
    // Never yank the user off a locked route. Consume (and navigate to
    // wc-sign) only when the sign request may be shown and the activity is
    // at RESUMED.
    val pendingSignRequest by WcRequestQueue.pending.collectAsState()
    // A separate back stack observer whose route serves only as a key for the sign-request effect.
    val currentEntryForWc by controller.currentBackStackEntryAsState()
    val currentRouteForWc = currentEntryForWc?.destination?.route
    val lifecycleOwner = LocalLifecycleOwner.current
    // Held in Compose state so lifecycle transitions recompose and re-key the sign effect; seeded
    // from the lifecycle's current state.
    val isResumed = remember { mutableStateOf(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) }
    DisposableEffect(lifecycleOwner) {
        val obs = LifecycleEventObserver { _, event ->
            isResumed.value = event.targetState.isAtLeast(Lifecycle.State.RESUMED)
        }
        lifecycleOwner.lifecycle.addObserver(obs)
        // Removing the observer on dispose, which also happens when lifecycleOwner changes, keeps
        // a stale owner from writing into isResumed.
        onDispose { lifecycleOwner.lifecycle.removeObserver(obs) }
    }
    LaunchedEffect(pendingSignRequest, currentRouteForWc, isResumed.value) {
        if (pendingSignRequest == null) return@LaunchedEffect
        // Reads the live destination and lifecycle state instead of the captured keys, so the
        // check reflects conditions at the moment the effect runs.
        val onMain = WcNavRoutes.canShowSignRequest(
            controller.currentDestination?.route,
            appResumed = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED),
        )
        if (!onMain) return@LaunchedEffect
        // Consuming only after the check leaves the request queued whenever it cannot be shown
        // yet.
        val pending = WcRequestQueue.consume() ?: return@LaunchedEffect
        WcSignRequestNavStash.pending = pending
        controller.navigate("wc-sign") { launchSingleTop = true }
    }

    // Observe pending notification tap (PendingTxOpen).
    val pendingTx by PendingTxOpen.pending.collectAsState()
    LaunchedEffect(pendingTx) {
        val tx = pendingTx ?: return@LaunchedEffect
        // Unlike the deeplinks, a notification tap has no gate and is consumed right away.
        PendingTxOpen.consume()
        // Each field becomes a path segment of the tx route through string interpolation.
        controller.navigate("tx/${tx.txid}/${tx.block}/${tx.timestamp}/${tx.btcDelta}") {
            launchSingleTop = true
        }
    }

    // Start or stop the foreground service according to the effective push backend.
    val backendChanges by NotifPrefs.backendChanges.collectAsState()
    LaunchedEffect(addresses, network, backendChanges) {
        // With no taproot address the service is neither started nor stopped.
        val taproot = addresses?.taproot
        if (taproot.isNullOrEmpty()) return@LaunchedEffect
        when (NotifPrefs.effectiveBackend(context)) {
            // Re-runs whenever addresses, network or a backend toggle change, so the service is
            // started again with the new network and taproot address.
            PushBackend.ForegroundSvc -> DalbenoForegroundService.start(context, network, taproot)
            PushBackend.Fcm,
            PushBackend.Off,
            -> DalbenoForegroundService.stop(context)
            else -> Unit
        }
    }

    // Decide the start destination by inspecting the secure store.
    // A primary keystore, a hardware-wallet entry or an entry with a sealed
    // secret routes to the HWKS unlock chooser; a legacy keystore routes to
    // migration; otherwise start fresh.
    val hasPrimary = KeystoreFile.readPrimary(context) != null
    // Not remembered, so these store reads repeat on every recomposition of this function.
    val activeEntry = KeyringStore.activeEntry(context)
    val hasHardwareWallet = activeEntry != null &&
        (activeEntry.kind == KeyringStore.WalletKind.HARDWARE_WALLET ||
            KeyringStore.readSealedSecret(context, activeEntry) != null)
    val hasLegacy = KeystoreFile.readLegacyJson(context) != null

    // Order matters: a device with both a primary keystore and a legacy JSON keystore goes to
    // unlock-hwks, not migrate. Chosen once: a start destination that changes later (a wallet
    // created on "start") would rebuild the graph and clear the back stack.
    val startDestination = remember {
        when {
            hasPrimary || hasHardwareWallet -> "unlock-hwks" // HWKS chooser UI
            hasLegacy -> "migrate"
            else -> "start"
        }
    }

    // Honor a lock request by navigating to the lock route, cancelling any
    // in-flight mnemonic. Every unlocked screen is inside the nav host, so
    // observing here covers the whole app.
    val lockRequested by LockGate.lockRequested.collectAsState()
    LaunchedEffect(lockRequested) {
        if (lockRequested) {
            val lockEntry = KeyringStore.activeEntry(context)
            // Recomputed at lock time with the same test as the start destination, so wallets
            // created after first composition are seen.
            val hasWallet = KeystoreFile.readPrimary(context) != null ||
                (lockEntry != null &&
                    (lockEntry.kind == KeyringStore.WalletKind.HARDWARE_WALLET ||
                        KeyringStore.readSealedSecret(context, lockEntry) != null))
            // Consumed before the wallet check, so a lock request on a device with no wallet is
            // dropped without navigating.
            LockGate.consumeLockRequest()
            if (hasWallet) {
                // Put back any sign request left unanswered before leaving the sign screen.
                WcSignRequestNavStash.requeueUnanswered()
                onboardingVm.cancel()
                controller.navigate("unlock-hwks") {
                    // Clears every entry above the graph's start entry, keeping the start entry
                    // itself, then pushes unlock-hwks on top.
                    popUpTo(controller.graph.startDestinationId) { inclusive = false }
                }
            }
        }
    }

    val topEntryForCcResume by controller.currentBackStackEntryAsState()
    // Keys the resume effect below; it changes on every navigation.
    val unlockedRoute = topEntryForCcResume?.destination?.route

    // One-shot resume guard: the first time the wallet route is shown, open
    // the tracker for a saved in-flight cross-chain operation.
    val consumedCcResume = remember { mutableStateOf(false) }
    LaunchedEffect(unlockedRoute) {
        if (consumedCcResume.value) return@LaunchedEffect
        // Re-read at run time in case the route changed again after this effect was launched.
        val routeNow = topEntryForCcResume?.destination?.route
        if (routeNow != "wallet") return@LaunchedEffect
        // Set before the store lookup, so when there is no active operation the check still never
        // runs again.
        consumedCcResume.value = true
        val active = CrossChainOpStore.activeOp(context)
        // Navigates without launchSingleTop, pushing the tracker above the wallet entry.
        if (active != null) controller.navigate("crosschain-tracker/${active.id}")
    }

    // A tampered device is refused before any other surface composes.
    val integrity by IntegrityState.verdict.collectAsState()
    // A plain string comparison: any other verdict, null included, lets the app through. The check
    // comes after all effects are declared, so they remain active while the block screen is shown.
    if (integrity == "Tampered") {
        IntegrityBlockScreen()
        return
    }

    // The whole app is one nav host inside a Scaffold that hosts the shared snackbar.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbar) },
    ) { _ ->
        // Provide the alkane-info opener and the unconfirmed outpoints to
        // transaction previews.
        CompositionLocalProvider(
            LocalOpenAlkaneInfo provides NavigateToAlkane(controller),
            LocalUnconfirmedOutpoints provides UnconfirmedOutpoints(onboardingVm),
        ) {
                // Both providers are rebuilt on every recomposition of this content lambda.
                OnboardingNavContent(
                    controller = controller,
                    startDestination = startDestination,
                    context = context,
                    onboardingVm = onboardingVm,
                    unlockError = unlockError,
                    scope = scope,
                    snackbar = snackbar,
                    network = network,
                    addresses = addresses,
                )
        }
    }
}

/**
 * RealtimeViewModel scoped to the "wallet" back stack entry, or null when
 * that entry is not on the back stack.
 */
@Composable
internal fun shellRealtimeVm(
    controller: NavHostController,
    entry: NavBackStackEntry,
): RealtimeViewModel? {
    // Keyed on the requesting entry; getBackStackEntry throws when "wallet" is absent, and
    // runCatching maps that to a null return.
    val walletEntry = remember(entry) {
        runCatching { controller.getBackStackEntry("wallet") }.getOrNull()
    } ?: return null
    // Scoping to the wallet entry's store means every screen calling this gets the same instance
    // for as long as that entry stays on the back stack.
    return viewModel<RealtimeViewModel>(viewModelStoreOwner = walletEntry)
}

/**
 * Shows a full-screen surface with a centred indeterminate spinner.
 */
@Composable
internal fun LoadingPane(label: String) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Box(contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
