/*
 * Builds the wallet's main screen and the unlock plumbing behind it. The public MainShell creates
 * the shell's state holders and starts the realtime balance feed. It works out whether the active
 * keyring entry needs a hardware reconnect or a seed unlock, then hands all of it to
 * MainShellContent. Unlocking runs through the process-wide HwUnlockController: unlockActiveWallet
 * launches an unlock, the controller publishes an (entry, phrase) pair, and MainShell's effect
 * consumes that pair, activates the seed and bumps a tick so the active entry is read again. Small
 * KeyringStore extensions classify entries and feed the banner text, and the internal MainShell
 * overload draws the selected tab's content over the tab bar.
 */
package io.dalbeno.android.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.R
import io.dalbeno.android.ble.HwSignerHolder
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.DalbenoLoadingSplash
import io.dalbeno.android.ui.canvasRise
import io.dalbeno.android.ui.glacialBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.MultisendComposerRow
import io.dalbeno.android.wallet.WalletActivation
import io.dalbeno.android.wallet.fractal.FractalPollerEffect
import io.dalbeno.android.wallet.fractal.FractalTrackStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FfiNetworkFeatures
import uniffi.dalbeno_wallet_ffi.networkFeatures
import uniffi.dalbeno_wallet_ffi.unwrapEntropyStrongbox

/** The shell's realtime (balances) view model, for screens below the shell. */
val LocalBalanceVm = compositionLocalOf<RealtimeViewModel?> { null }

/** A vault view model provided by a vault surface above; none by default. */
val LocalVaultViewModel = compositionLocalOf<ViewModel?> { null }

/**
 * Only the HARDWARE_WALLET kind counts; every other kind is treated as a software wallet by the
 * checks below.
 */
internal fun KeyringStore.WalletEntry.isHardware(): Boolean = kind == KeyringStore.WalletKind.HARDWARE_WALLET

/** A software wallet whose seed is not kept on this device (no sealed secret file). */
internal fun KeyringStore.WalletEntry.isChatSeedDeferred(): Boolean = !isHardware() && sealedSecretFile.isEmpty()

/**
 * Returns the entry's fingerprintHex unchanged. It is not validated here;
 * BlockstreamTrustedAppsV5.forDeviceFingerprint does that.
 */
internal val KeyringStore.WalletEntry.hardwareFingerprint: String? get() = fingerprintHex

/** Decrypts the sealed mnemonic of keyring entry [slot]; null when it has none or it won't open. */
internal fun KeyringStore.decryptMnemonic(ctx: Context, slot: KeyringStore.WalletEntry): String? =
    readSealedSecret(ctx, slot)?.let { runCatching { unwrapEntropyStrongbox(it, "Unlock wallet") }.getOrNull() }

/** Hardware signer apps the shell names on its reconnect banner, by device fingerprint. */
internal object BlockstreamTrustedAppsV5 {
    /**
     * The enum has a single entry, so every app this object returns names OneKey.
     */
    enum class Device { OneKey }
    /**
     * fingerprint holds the normalised form: the first 8 hex digits, lowercased.
     */
    data class App(val device: Device, val fingerprint: String)

    /** The app for a hex fingerprint of 8 or more digits; anything else is refused. */
    fun forDeviceFingerprint(fp: String): App {
        /**
         * The check fails with IllegalArgumentException on strings shorter than 8 characters or
         * with any non-hex character. "0x1a2b3c4d" fails on the 'x', and "1A2B3C" fails on length.
         */
        require(fp.length >= 8 && fp.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) { "not a device fingerprint: $fp" }
        /**
         * Extra digits are dropped and the case is folded, so "A1B2C3D4E5F6" yields App(OneKey,
         * "a1b2c3d4").
         */
        return App(Device.OneKey, fp.take(8).lowercase())
    }
}

/** Picks the wallet to unlock and loads its seed. */
internal class ActiveWalletRouter(
    val keyringStore: KeyringStore,
    val loadSeed: (KeyringStore.WalletEntry) -> String?,
)

/** Runs one seed unlock at a time and hands the opened seed to the shell. */
internal object HwUnlockController {
    /**
     * This flag is true while an unlock is running. The shell collects it to swap the unlock
     * button for a spinner and to word the banner.
     */
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()
    /**
     * Holds the opened entry and its phrase until the shell calls consume. A non-null value is
     * what triggers seed activation in MainShell.
     */
    private val _unlocked = MutableStateFlow<Pair<KeyringStore.WalletEntry, String>?>(null)
    val unlocked: StateFlow<Pair<KeyringStore.WalletEntry, String>?> = _unlocked.asStateFlow()

    /**
     * Does nothing if an unlock is already running, if there is no active entry, or if loadSeed
     * returns null. Only a loaded seed reaches unlocked. An exception from loadSeed propagates to
     * the launching scope.
     */
    suspend fun unlock(ctx: Context, router: ActiveWalletRouter) {
        // The atomic compare-and-set lets only one caller in; a concurrent call returns
        // immediately rather than waiting for the running unlock.
        if (!_busy.compareAndSet(expect = false, update = true)) return
        try {
            // The early returns here and below still pass through finally, so busy never stays
            // stuck at true.
            val entry = router.keyringStore.activeEntry(ctx) ?: return
            // loadSeed runs on the IO dispatcher because decrypting the sealed secret may block. A
            // null result means the seed stayed locked and nothing is published.
            val phrase = withContext(Dispatchers.IO) { router.loadSeed(entry) } ?: return
            // This publishes the unlock. A later unlock overwrites a pair the shell has not
            // consumed yet.
            _unlocked.value = entry to phrase
        } finally {
            // Clearing busy in finally also covers cancellation and exceptions, so the button
            // comes back whatever the outcome.
            _busy.value = false
        }
    }

    /**
     * MainShell calls this as soon as it sees the pair, so the same phrase is not activated a
     * second time.
     */
    fun consume() { _unlocked.value = null }
}

/** Unlocks the active wallet's seed in [scope] through [controller]. */
internal fun unlockActiveWallet(context: Context, controller: HwUnlockController, router: ActiveWalletRouter, scope: CoroutineScope) {
    // The application context is passed so the launched coroutine never holds the activity. The
    // coroutine still belongs to the given scope and is cancelled with it.
    scope.launch { controller.unlock(context.applicationContext, router) }
}

/** Banner body for a hardware or deferred-seed wallet that is not ready to sign. */
internal fun unlockBannerBody(entry: KeyringStore.WalletEntry, busy: Boolean): String = when {
    // busy is checked first, so a wallet being unlocked reads "Unlocking …" even when it is a
    // hardware wallet.
    busy -> "Unlocking ${entry.label}…"
    // The remaining branch covers software wallets. The banner is only shown for deferred-seed
    // wallets, whose seed has no sealed file on the device.
    entry.isHardware() -> "${entry.label} needs its device to sign."
    else -> "${entry.label} keeps its seed off this device; add it to sign."
}

/** A sub-screen's top row: back arrow and title. */
@Composable
internal fun SubScreenBackRow(title: String, onBack: () -> Unit) {
    // Horizontal padding is kept small so the back icon sits near the screen edge; the title
    // follows directly after it.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon content comes from the shared backIcon lambda rather than being built here.
        IconButton(onClick = onBack, content = backIcon)
        Text(title, color = textPrimary, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
    }
}

/** The hardware wallet [label] is not connected: a reconnect button. */
@Composable
internal fun HwReconnectState(label: String, onReconnect: () -> Unit) {
    // The column fills the screen and centres its children, so the label and the button sit in the
    // middle of the overlay.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(label, color = textPrimary, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(16.dp))
        // The button label is supplied by hwConnectLabel; tapping it only calls onReconnect.
        Button(onClick = onReconnect, content = hwConnectLabel)
    }
}

/** The seed of [walletLabel] is locked: an unlock button, a spinner while it runs. */
@Composable
internal fun WalletLockedState(walletLabel: String, busy: Boolean, onUnlock: () -> Unit) {
    // Same centred layout as HwReconnectState, so both overlays line up.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.lock_title), color = textPrimary, style = MaterialTheme.typography.titleMedium)
        Text(walletLabel, color = textMuted)
        Spacer(Modifier.height(16.dp))
        // While busy, the spinner replaces the button, which stops a second tap from reaching
        // onUnlock during an unlock. HwUnlockController ignores overlapping calls anyway.
        if (busy) CircularProgressIndicator() else Button(onClick = onUnlock) { Text(stringResource(R.string.lock_pin_unlock)) }
    }
}

/**
 * The main shell: tabs HOME / SWAP / YIELD / ACTIVITY with the home sub-views, the overlays (buy
 * BTC, card intro, hardware reconnect, locked seed), the settings drawer, the banners and
 * pull-to-refresh. The route callbacks not given stay no-ops.
 */
@Composable
fun MainShell(
    vm: OnboardingViewModel,
    network: FfiNetwork,
    addresses: Addresses?,
    onOpenSettings: () -> Unit,
    onRescan: () -> Unit,
    onOpenAddressDetail: (AddressKindPref, String) -> Unit,
    onUnlockToSend: () -> Unit,
    onOpenReceive: () -> Unit,
    onOpenMultisig: () -> Unit,
    onSelectNetwork: (FfiNetwork) -> Unit,
    onExportJson: (String) -> String?,
    onTapUtxo: (String) -> Unit,
    onTapToken: (String) -> Unit,
    onTapAlkane: (String) -> Unit,
    onPickRune: (String) -> Unit,
    onSweepAlkanes: (FfiNetwork) -> Unit,
    onOpenBlockDetail: (ULong) -> Unit,
    onOpenAdvanced: () -> Unit,
    onOpenSwap: () -> Unit,
    onOpenStake: () -> Unit,
    onOpenSubbtc: () -> Unit,
    onOpenBridge: () -> Unit,
    onOpenContracts: () -> Unit,
    onOpenSavings: () -> Unit,
    onOpenLingering: () -> Unit,
    onOpenActiveEf: () -> Unit,
    onOpenRuneList: () -> Unit,
    onOpenBITItem: (String) -> Unit,
    onOpenWalletSettings: () -> Unit,
    onOpenHelp: () -> Unit,
    onOpenPortfolio: () -> Unit,
    onPay: () -> Unit = MainShellNoOp5,
    onTxDetail: (ActivityRow) -> Unit = {},
    onCrossChainTracker: (String) -> Unit = MainShellEmptyString,
    onOpenFractal: (String) -> Unit = MainShellEmptyString,
    onBroadcastedTx: (String) -> Unit = MainShellEmptyString,
    onFireDashboard: () -> Unit = MainShellNoOp6,
    onVaultDeposit: (String) -> Unit = MainShellEmptyString,
    onSupply: () -> Unit = MainShellNoOp7,
    onDieselTreasury: () -> Unit = MainShellNoOp8,
    onCrossChainOutEvm: () -> Unit = MainShellNoOp9,
    onCrossChainOutBtc: () -> Unit = NoOpAction,
    onFrusdBridge: () -> Unit = NoOpAction,
    onBtcToStable: () -> Unit = NoOpAction,
    onFractalDeposit: () -> Unit = NoOpAction,
    onFractalRedeem: () -> Unit = NoOpAction,
    onSendMultisend: (List<MultisendComposerRow>, Float) -> Unit = { _, _ -> },
    onSendLegacy: () -> Unit = NoOpAction,
    onBtcusdFeeTreasury: () -> Unit = NoOpAction,
    onCustomTransaction: () -> Unit = NoOpAction,
    onWipe: (Boolean) -> Unit = {},
    onAddressBook: () -> Unit = NoOpAction,
) {
    // Each remember below keeps its holder across recompositions only; none of them survives a
    // configuration change, unlike splashDone further down.
    val ctx = LocalContext.current
    val selected = remember { MainShellSelectedState() }
    val homeSub = remember { MainShellHomeSubState() }
    val settingsOpen = remember { MainShellSettingsOpenState() }
    val settingsSubpage = remember { mutableStateOf(false) }
    val cardOpen = remember { MainShellCardOpenState() }
    val buyBtcOpen = remember { MainShellBuyBtcOpenState() }
    val swapSeedFrom = remember { MainShellSwapSeedFromState() }
    val updatesUrl = remember { MainShellUpdatesUrlState() }
    val hwConnectOpen = remember { mutableStateOf(false) }
    // This counter exists only to be bumped. Raising it re-keys the activeEntry remember, so the
    // keyring is read again after a reconnect or an unlock.
    val hwReconnectTick = remember { mutableStateOf(0) }
    // Unlocks are launched in this scope, so they are cancelled when MainShell leaves the
    // composition.
    val unlockScope = rememberCoroutineScope()
    val unlockBusy = HwUnlockController.busy.collectAsState()

    // The realtime feed polls the wallet's taproot address on the network shown.
    val realtimeVm: RealtimeViewModel = viewModel()
    // The effect restarts whenever the network or the taproot address changes. That includes a
    // null taproot, which is passed on as null.
    LaunchedEffect(network, addresses?.taproot) { realtimeVm.start(network, addresses?.taproot) }
    val live by realtimeVm.state.collectAsState()
    val refreshing by realtimeVm.refreshing.collectAsState()
    // Features are computed once per network. If networkFeatures throws, swap, fire and lending
    // all fall back to false, which hides those features instead of crashing the shell.
    val features = remember(network) {
        runCatching { networkFeatures(network) }.getOrElse { FfiNetworkFeatures(swap = false, fire = false, lending = false) }
    }
    // The store is fetched once per composition of the shell and shared with the poller and the
    // track list below.
    val fractalStore = remember { FractalTrackStore.get(ctx) }

    // An opened seed becomes the live wallet.
    val unlocked by HwUnlockController.unlocked.collectAsState()
    // The effect runs every time the pair changes. It also runs once more with null right after
    // consume, and that run exits at the null check.
    LaunchedEffect(unlocked) {
        val (entry, phrase) = unlocked ?: return@LaunchedEffect
        // The pair is cleared before activation, so the controller stops holding the phrase once
        // the pair is taken, even if activation fails.
        HwUnlockController.consume()
        WalletActivation.activateSeed(ctx, vm, entry, phrase)
        // Bumping the tick makes activeEntry below be read again, now with the seed loaded.
        hwReconnectTick.value++
    }

    // Re-read after every reconnect / unlock and whenever the live wallet changes.
    val phrase by vm.pendingPhrase.collectAsState()
    val hwXpubs by vm.activeHwXpubsJson.collectAsState()
    // The entry is re-read when the tick, the pending phrase or the hardware xpubs change;
    // otherwise the remembered value is reused.
    val activeEntry = remember(hwReconnectTick.value, phrase, hwXpubs) { KeyringStore.activeEntry(ctx) }
    // The poller is keyed by network and wallet id, so switching either one re-targets the
    // tracking.
    FractalPollerEffect(network, activeEntry?.id, fractalStore)
    val fractalTracks by fractalStore.tracks.collectAsState()
    // A hardware entry needs a reconnect only when no signer is currently held. A software entry
    // never matches.
    val hwNeedsReconnect = activeEntry?.takeIf { it.isHardware() && HwSignerHolder.current == null }
    // A software entry counts as locked while no phrase is pending. This check and the one above
    // never match the same entry, and both are null without an active entry.
    val seedNotLoaded = activeEntry?.takeIf { !it.isHardware() && phrase == null }

    val pullState = rememberPullToRefreshState()
    // The effect exists only while the pull is refreshing. When isRefreshing turns false it leaves
    // the composition and any refresh still running is cancelled.
    if (pullState.isRefreshing) {
        LaunchedEffect(true) { refreshMainShell(pullState, realtimeVm, vm) }
    }

    // The boot loader covers the shell once, until the wallet's first balances are in.
    val walletLoad by vm.wallet.collectAsState()
    // rememberSaveable keeps the flag across recreation, so the splash is not shown again after
    // the first dismissal.
    var splashDone by rememberSaveable { mutableStateOf(false) }

    // Screens below read realtimeVm through LocalBalanceVm instead of having it passed to them.
    // The Box stacks the splash on top of the column.
    CompositionLocalProvider(LocalBalanceVm provides realtimeVm) { Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().background(canvasRise), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { ConnectionStatusBar(live = live, inFlight = refreshing) }
                // The settings toggle also receives the card and Buy BTC holders, so opening
                // settings can involve those overlays.
                IconButton(onClick = MainShellSettingsToggle(cardOpen, buyBtcOpen, settingsOpen)) {
                    MainShellSettingsIcon(settingsOpen)
                }
            }
            // nestedScroll routes scrolls from the content into the pull state; without it the
            // pull gesture would never start.
            Box(Modifier.weight(1f).fillMaxWidth().nestedScroll(pullState.nestedScrollConnection)) {
                // Most callbacks are passed through unchanged. onCustomTransaction is matched by
                // identity: only the NoOpAction default itself is swapped for
                // HomeSendLandingClick(homeSub), while any other lambda, even one that does
                // nothing, is kept. A null export password returns null without calling
                // onExportJson.
                MainShellContent(
                    pullState = pullState, thisBox = this, hwNeedsReconnect = hwNeedsReconnect,
                    seedNotLoaded = seedNotLoaded, cardOpen = cardOpen, onPay = onPay, features = features, vm = vm,
                    network = network, addresses = addresses, onReceive = onOpenReceive, homeSub = homeSub,
                    selected = selected, updatesUrl = updatesUrl, onTxDetail = onTxDetail, onAlkaneDetail = onTapAlkane,
                    swapSeedFrom = swapSeedFrom, onCrossChainTracker = onCrossChainTracker, openFractal = onOpenFractal,
                    fractalTracks = fractalTracks, onBroadcastedTx = onBroadcastedTx, onFireDashboard = onFireDashboard,
                    onVaultDeposit = onVaultDeposit, onSwapLegacy = onOpenSwap, onSupply = onSupply,
                    onDieselTreasury = onDieselTreasury, onCrossChainOutEvm = onCrossChainOutEvm,
                    onCrossChainOutBtc = onCrossChainOutBtc, onFrusdBridge = onFrusdBridge, onBtcToStable = onBtcToStable,
                    onFractalDeposit = onFractalDeposit, onFractalRedeem = onFractalRedeem, hwConnectOpen = hwConnectOpen,
                    ctx = ctx, hwReconnectTick = hwReconnectTick, unlockBusy = unlockBusy, unlockScope = unlockScope,
                    buyBtcOpen = buyBtcOpen, onSendReview = onUnlockToSend, onSendMultisend = onSendMultisend,
                    onSendLegacy = onSendLegacy, onBtcusdFeeTreasury = onBtcusdFeeTreasury,
                    onCustomTransaction = onCustomTransaction.takeUnless { it === NoOpAction } ?: HomeSendLandingClick(homeSub),
                    settingsOpen = settingsOpen,
                    settingsSubpage = settingsSubpage, onNetwork = onSelectNetwork,
                    onExport = { pw -> pw?.let(onExportJson) }, onWipe = onWipe, onAddressBook = onAddressBook,
                )
            }
        }
        // The splash is drawn after the column inside the Box, so it covers the whole shell until
        // it calls onFinished.
        if (!splashDone) {
            // Failed counts as ready too, so a failed load still lifts the splash instead of
            // leaving it up.
            val ready = walletLoad is OnboardingViewModel.LoadState.Ready || walletLoad is OnboardingViewModel.LoadState.Failed
            DalbenoLoadingSplash(ready = ready, onFinished = { splashDone = true })
        }
    } }
}

/**
 * The shell's body: the selected tab's [content] over the tab bar. Tapping a tab activates it;
 * tapping the active HOME tab while a home sub-view is open goes back to the dashboard.
 */
@Composable
internal fun MainShell(
    modifier: Modifier,
    onOpenPinnedVault: (String) -> Unit,
    selected: MainTab,
    addresses: Addresses?,
    network: FfiNetwork,
    vm: OnboardingViewModel,
    balanceVm: RealtimeViewModel?,
    vaultViewModel: ViewModel?,
    homeSub: HomeSubView,
    onGoHome: () -> Unit,
    onPay: () -> Unit,
    onActivateTab: (MainTab) -> Unit,
    onOpenUpdates: (String?) -> Unit,
    onReceive: () -> Unit,
    onTxDetail: (ActivityRow) -> Unit,
    onAlkaneDetail: (String) -> Unit,
    swapSeedFrom: String?,
    onAddFrbtcToWallet: () -> Unit,
    onCrossChainTracker: (String) -> Unit,
    onOpenFractal: (String) -> Unit,
    fractalTracks: List<io.dalbeno.android.wallet.fractal.FractalTrack>,
    onBroadcastedTx: (String) -> Unit,
    fireDashboard: () -> Unit,
    onOpenVaultDepositFor: (String) -> Unit,
    onOpenSwap: () -> Unit,
    onOpenSupply: () -> Unit,
    onOpenDiesel: () -> Unit,
    onOpenCrossChainOut: () -> Unit,
    onOpenCrossChainOutBtc: () -> Unit,
    onOpenFrusdBridgeOut: () -> Unit,
    onOpenBtcToStable: () -> Unit,
    onOpenFractalDeposit: () -> Unit,
    onOpenFractalRedeem: () -> Unit,
    hwNeedsReconnect: KeyringStore.WalletEntry?,
    seedNotLoaded: KeyringStore.WalletEntry?,
    hardwareFingerprint: String?,
    hwReconnectTick: Int,
    hwConnectOpen: Boolean,
    onCloseHwConnect: () -> Unit,
    onIncrementHwTick: () -> Unit,
    buyBtcOpen: Boolean,
    onSetBuyBtcOpen: (Boolean) -> Unit,
    onSendReview: () -> Unit,
    onSendMultisend: (List<MultisendComposerRow>, Float) -> Unit,
    onSendLegacy: () -> Unit,
    onBtcusdFeeTreasury: () -> Unit,
    onCustomTransaction: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The content box takes weight 1f, so it gets all the height the tab bar leaves.
    Column(modifier.fillMaxWidth()) {
        Box(Modifier.weight(1f).fillMaxWidth()) { content() }
        Row(Modifier.fillMaxWidth().background(canvasRise).padding(vertical = 6.dp)) {
            // Tabs are laid out in MainTab declaration order, and each gets weight 1f, so the bar
            // is split evenly.
            MainTab.entries.forEach { tab ->
                val active = tab == selected
                Column(
                    Modifier.weight(1f).clickable {
                        // Every tap reports its tab, including a tap on the tab already selected;
                        // the caller decides what that means.
                        onActivateTab(tab)
                    }.padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Only the selected tab is tinted glacialBright; the rest use textMuted for
                    // both the icon and the label.
                    val tint = if (active) glacialBright else textMuted
                    // A null contentDescription is safe here because the label text below already
                    // names the tab.
                    Icon(tab.icon, contentDescription = null, tint = tint, modifier = Modifier.size(22.dp))
                    Text(stringResource(tab.labelRes), color = tint, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}
