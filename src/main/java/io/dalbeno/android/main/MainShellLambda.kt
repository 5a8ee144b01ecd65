/*
 * Chooses and draws one screen of the main wallet shell on each recomposition. It checks, in this
 * order, for a hardware wallet that needs reconnecting, a seed wallet that is not loaded, the
 * buy-BTC overlay, the card overlay, and finally the selected tab with its home sub-view.
 * Navigation state lives in MutableState holders supplied by the caller: the composable reads them
 * to pick a branch, and its callbacks write them, which triggers recomposition and switches the
 * screen. Callbacks for flows outside the shell are handed unchanged to the child screens.
 * hwReconnectTick is only incremented here, after a hardware reconnect or a seed unlock.
 */
package io.dalbeno.android.main

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.ble.ConnectHardwareScreen
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.pay.BuyBtcMinimalScreen
import io.dalbeno.android.ui.screenGutter
import io.dalbeno.android.wallet.EarnScreen
import io.dalbeno.android.wallet.HistoryHomeScreen
import io.dalbeno.android.wallet.HomeDashboardScreen
import io.dalbeno.android.wallet.MultisendComposerRow
import io.dalbeno.android.wallet.SendHomeScreen
import io.dalbeno.android.wallet.SendLandingScreen
import io.dalbeno.android.wallet.DalbenoCardIntroScreen
import io.dalbeno.android.wallet.SwapHomeScreen
import io.dalbeno.android.wallet.UpdatesScreen
import io.dalbeno.android.wallet.UtxosPanelContent
import io.dalbeno.android.wallet.fractal.FractalTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FfiNetworkFeatures

/**
 * Content of the main shell: shows the hardware reconnect flow, the locked-wallet state,
 * the buy-BTC and card overlays, or the screen of the selected tab and home sub-view.
 */
internal class MainShellLambda(
    private val hwNeedsReconnect: KeyringStore.WalletEntry?,
    private val seedNotLoaded: KeyringStore.WalletEntry?,
    private val cardOpen: MutableState<Boolean>,
    private val onPay: () -> Unit,
    private val features: FfiNetworkFeatures,
    private val vm: OnboardingViewModel,
    private val network: FfiNetwork,
    private val addresses: Addresses?,
    private val onReceive: () -> Unit,
    private val homeSub: MutableState<HomeSubView>,
    private val selected: MutableState<MainTab>,
    private val updatesUrl: MutableState<String?>,
    private val onTxDetail: (ActivityRow) -> Unit,
    private val onAlkaneDetail: (String) -> Unit,
    private val swapSeedFrom: MutableState<String?>,
    private val onCrossChainTracker: (String) -> Unit,
    private val openFractal: (String) -> Unit,
    private val fractalTracks: List<FractalTrack>,
    private val onBroadcastedTx: (String) -> Unit,
    private val onFireDashboard: () -> Unit,
    private val onVaultDeposit: (String) -> Unit,
    private val onSwapLegacy: () -> Unit,
    private val onSupply: () -> Unit,
    private val onDieselTreasury: () -> Unit,
    private val onCrossChainOutEvm: () -> Unit,
    private val onCrossChainOutBtc: () -> Unit,
    private val onFrusdBridge: () -> Unit,
    private val onBtcToStable: () -> Unit,
    private val onFractalDeposit: () -> Unit,
    private val onFractalRedeem: () -> Unit,
    private val hwConnectOpen: MutableState<Boolean>,
    private val ctx: Context,
    private val hwReconnectTick: MutableState<Int>,
    private val unlockBusy: State<Boolean>,
    private val unlockScope: CoroutineScope,
    private val buyBtcOpen: MutableState<Boolean>,
    private val onSendReview: () -> Unit,
    private val onSendMultisend: (List<MultisendComposerRow>, Float) -> Unit,
    private val onSendLegacy: () -> Unit,
    private val onBtcusdFeeTreasury: () -> Unit,
    private val onCustomTransaction: () -> Unit,
) {
    // Operator invoke lets the caller use an instance like a composable function. The if/else
    // chain is ordered and the first match wins. For example, when both hwNeedsReconnect and
    // seedNotLoaded are non-null, only the hardware reconnect UI appears. When buyBtcOpen and
    // cardOpen are both true, only buy-BTC shows until it is closed. Reading each State's value
    // here subscribes this composable to it.
    @Composable
    operator fun invoke() {
        // The connect flow needs both a wallet awaiting reconnection and an open flag. If
        // hwNeedsReconnect is null, a true hwConnectOpen is ignored and control falls through to
        // the later branches.
        if (hwNeedsReconnect != null && hwConnectOpen.value) {
            // The column scrolls, and rememberScrollState keeps its position across recompositions
            // for as long as this branch stays composed.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // On success the wallet is reloaded from the returned entry, the tick is bumped
                // and the flow is closed, in that order. onClose only clears the flag, so
                // hwNeedsReconnect is still set and the next pass shows the reconnect prompt
                // again. reconnectEntryId ties the flow to the wallet that needs it.
                ConnectHardwareScreen(
                    network = network,
                    onConnected = { entry ->
                        vm.reloadWallet(ctx, entry)
                        hwReconnectTick.value = hwReconnectTick.value + 1
                        hwConnectOpen.value = false
                    },
                    onClose = { hwConnectOpen.value = false },
                    reconnectEntryId = hwNeedsReconnect.id,
                )
            }
        } else if (hwNeedsReconnect != null) {
            // The prompt only sets hwConnectOpen. On the next recomposition that makes the first
            // branch match and opens the connect screen.
            HwReconnectState(hwNeedsReconnect.label) { hwConnectOpen.value = true }
        } else if (seedNotLoaded != null) {
            // busy is taken from unlockBusy.value, so the locked view recomposes whenever that
            // state changes.
            WalletLockedState(
                walletLabel = seedNotLoaded.label,
                busy = unlockBusy.value,
                onUnlock = {
                    unlockScope.launch {
                        // Runs inside a coroutine launched on unlockScope, so the click handler
                        // returns at once instead of waiting for the unlock.
                        vm.unlockSeedWallet(ctx, seedNotLoaded.id)
                        // Runs only after unlockSeedWallet returns in the same coroutine. If that
                        // call throws, the tick is not incremented.
                        hwReconnectTick.value = hwReconnectTick.value + 1
                    }
                },
            )
        } else if (buyBtcOpen.value) {
            // Unlike the hardware flow, this overlay column does not scroll itself.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Clearing buyBtcOpen returns to the card overlay if cardOpen is set, and
                // otherwise to the tab content.
                SubScreenBackRow(
                    title = stringResource(R.string.settings_category_buy_btc),
                    onBack = { buyBtcOpen.value = false },
                )
                // Falls back to empty strings for both addresses when addresses is null.
                BuyBtcMinimalScreen(
                    segwitAddress = addresses?.segwit ?: "",
                    taprootAddress = addresses?.taproot ?: "",
                )
            }
        } else if (cardOpen.value) {
            // Closing the card only clears cardOpen. onPay is passed through as the pay-menu
            // opener.
            DalbenoCardIntroScreen(onClose = { cardOpen.value = false }, onOpenPayMenu = onPay, null)
        } else {
            // Tabs not listed fall into the empty else branch and render nothing.
            when (selected.value) {
                // seedPreviewId is the value the home dashboard stores in swapSeedFrom. Going back
                // clears it to null, so a later visit to this tab opens without a preview.
                MainTab.SWAP -> SwapHomeScreen(
                    vm = vm,
                    network = network,
                    addresses = addresses,
                    onLegacySwap = onSwapLegacy,
                    onEasterEggSupply = onSupply,
                    onVaultDeposit = onVaultDeposit,
                    onBroadcasted = onBroadcastedTx,
                    seedPreviewId = swapSeedFrom.value,
                    onBack = { swapSeedFrom.value = null },
                    onDieselTreasuryMint = onDieselTreasury,
                    onCrossChainOutEvm = onCrossChainOutEvm,
                    onCrossChainOutBtc = onCrossChainOutBtc,
                    onFrusdBridge = onFrusdBridge,
                    onBtcToStable = onBtcToStable,
                    onFractalDeposit = onFractalDeposit,
                    onFractalRedeem = onFractalRedeem,
                    onOpenFractal = openFractal,
                    fractalTracks = fractalTracks,
                    onOpenAlkaneDetail = onAlkaneDetail,
                )
                // getPhrase reads vm.pendingPhrase each time it is invoked, not once at
                // composition, so the earn screen sees the current phrase.
                MainTab.YIELD -> EarnScreen(
                    network = network,
                    addresses = addresses,
                    onRefresh = { vm.refreshBalances() },
                    onBroadcasted = onBroadcastedTx,
                    onRefreshActivity = { vm.refreshActivity() },
                    onFireDashboard = onFireDashboard,
                    onVaultDeposit = onVaultDeposit,
                    getPhrase = { vm.pendingPhrase.value },
                )
                // Sub-views not handled below hit the empty else branch and show nothing.
                MainTab.HOME -> when (homeSub.value) {
                    // Each dashboard callback only rewrites shell state. onOpenUpdates stores the
                    // URL before switching to UPDATES, so UpdatesScreen gets it as initialUrl.
                    // onOpenSendFor prefills the asset before opening SEND. onOpenSwapForSeed sets
                    // swapSeedFrom before selecting SWAP, so the swap screen's first composition
                    // already sees the seed. Swap entry is enabled through features.swap.
                    HomeSubView.HOME -> HomeDashboardScreen(
                        vm = vm,
                        network = network,
                        addresses = addresses,
                        onReceive = onReceive,
                        onSeeAllActivity = { homeSub.value = HomeSubView.ACTIVITY },
                        onOpenSendHome = { homeSub.value = HomeSubView.SEND },
                        onOpenEarn = { selected.value = MainTab.YIELD },
                        swapEnabled = features.swap,
                        onOpenDexHome = { selected.value = MainTab.SWAP },
                        onOpenUtxos = { homeSub.value = HomeSubView.UTXOS },
                        onOpenUpdates = { url ->
                            updatesUrl.value = url
                            homeSub.value = HomeSubView.UPDATES
                        },
                        onOpenActivityDetail = onTxDetail,
                        onOpenAlkaneDetail = onAlkaneDetail,
                        onOpenSendFor = { alkaneId ->
                            vm.prefillSendAsset(alkaneId)
                            homeSub.value = HomeSubView.SEND
                        },
                        onOpenSwapForSeed = { seedId ->
                            swapSeedFrom.value = seedId
                            selected.value = MainTab.SWAP
                        },
                    )
                    // Cancelling this landing screen moves to the SEND hub, not back to HOME.
                    HomeSubView.SEND_LANDING -> {
                        // The full-size column stacks the back row above the landing content
                        // without scrolling.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The back row returns to HOME, while the landing screen's own cancel
                            // goes to SEND, so this view has two different exits.
                            SubScreenBackRow(
                                title = stringResource(R.string.main_tab_send),
                                onBack = { homeSub.value = HomeSubView.HOME },
                            )
                            // onContinue and onContinueMultisend forward to the caller's review
                            // and multisend handlers. The rows list and Float are passed through
                            // untouched.
                            SendLandingScreen(
                                vm = vm,
                                network = network,
                                addresses = addresses,
                                onContinue = onSendReview,
                                onContinueMultisend = onSendMultisend,
                                onCancel = { homeSub.value = HomeSubView.SEND },
                                onAlkaneDetail = onAlkaneDetail,
                            )
                        }
                    }
                    // The SEND hub is reached from the dashboard, from onOpenSendFor and from
                    // cancelling the landing screen.
                    HomeSubView.SEND -> {
                        // The column gives the SEND hub the same back-row layout as the landing
                        // view.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Back from the hub always returns to the HOME dashboard.
                            SubScreenBackRow(
                                title = stringResource(R.string.main_tab_send),
                                onBack = { homeSub.value = HomeSubView.HOME },
                            )
                            // Two distinct pay callbacks are passed: onOpenPayMenu receives
                            // onSendLegacy, and onOpenPay receives onPay.
                            SendHomeScreen(
                                vm = vm,
                                network = network,
                                addresses = addresses,
                                onReceive = onReceive,
                                onOpenPayMenu = onSendLegacy,
                                onOpenAlkaneDetail = onAlkaneDetail,
                                onDieselTreasuryMint = onDieselTreasury,
                                onBtcusdFeeTreasuryMint = onBtcusdFeeTreasury,
                                onCustomTransaction = onCustomTransaction,
                                onOpenPay = onPay,
                            )
                        }
                    }
                    // This is the same history screen as the ACTIVITY tab, plus an onBack that
                    // returns to the dashboard.
                    HomeSubView.ACTIVITY -> {
                        // Item selection, fractal status and fractal opening use the same
                        // callbacks and tracks as the ACTIVITY tab.
                        HistoryHomeScreen(
                            vm = vm,
                            network = network,
                            addresses = addresses,
                            onItemSelected = onTxDetail,
                            onOpenFractalStatus = onCrossChainTracker,
                            onOpenFractal = openFractal,
                            fractalTracks = fractalTracks,
                            onBack = { homeSub.value = HomeSubView.HOME },
                        )
                    }
                    // The outer column fills the width so the back row spans the screen, and it
                    // scrolls because the UTXO panel is placed inside.
                    HomeSubView.UTXOS -> {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The back row sits outside the padded column, so it is not indented
                            // by screenGutter.
                            SubScreenBackRow(
                                title = stringResource(R.string.wallet_tab_utxos),
                                onBack = { homeSub.value = HomeSubView.HOME },
                            )
                            // Only the panel content is inset horizontally by screenGutter.
                            Column(
                                modifier = Modifier.padding(horizontal = screenGutter),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The panel takes no parameters from the shell.
                                UtxosPanelContent()
                            }
                        }
                    }
                    // initialUrl may be null if UPDATES is reached without going through
                    // onOpenUpdates.
                    HomeSubView.UPDATES -> {
                        // Back resets homeSub to HOME. updatesUrl keeps its last value.
                        UpdatesScreen(
                            onBack = { homeSub.value = HomeSubView.HOME },
                            initialUrl = updatesUrl.value,
                        )
                    }
                    else -> {}
                }
                // The top-level tab passes no onBack, because leaving it is done by changing the
                // selected tab rather than through a sub-view.
                MainTab.ACTIVITY -> HistoryHomeScreen(
                    vm = vm,
                    network = network,
                    addresses = addresses,
                    onItemSelected = onTxDetail,
                    onOpenFractalStatus = onCrossChainTracker,
                    onOpenFractal = openFractal,
                    fractalTracks = fractalTracks,
                )
                else -> {}
            }
        }
    }
}
