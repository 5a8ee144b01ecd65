/*
 * Draws the main wallet screen: a full-size column with up to two red status banners above the
 * shell. Over it sit a pull-to-refresh indicator, a settings scrim and a settings panel that
 * slides in from the right. Nearly every input is a hoisted MutableState or callback owned by the
 * caller. The composable reads those states to decide what to show, and its click handlers write
 * them back: tapping a banner sets hwConnectOpen or starts an unlock, and tapping the scrim clears
 * settingsOpen. The same inputs go to MainShell as plain values and lambdas, and to
 * MainShellLambda as the raw states, which renders the shell's content slot.
 */
package io.dalbeno.android.main

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.amber200
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.red200
import io.dalbeno.android.ui.placeholder
import io.dalbeno.android.wallet.MultisendComposerRow
import io.dalbeno.android.wallet.fractal.FractalTrack
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FfiNetworkFeatures

/**
 * Expects to be called inside a Box whose scope arrives as thisBox. The Surface, the refresh
 * indicator, the scrim and the panel are emitted as siblings into that Box, so they draw in call
 * order with later ones on top. Only the indicator and the panel use thisBox for alignment.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainShellContent(
    pullState: PullToRefreshState,
    thisBox: BoxScope,
    hwNeedsReconnect: KeyringStore.WalletEntry?,
    seedNotLoaded: KeyringStore.WalletEntry?,
    cardOpen: MutableState<Boolean>,
    onPay: () -> Unit,
    features: FfiNetworkFeatures,
    vm: OnboardingViewModel,
    network: FfiNetwork,
    addresses: Addresses?,
    onReceive: () -> Unit,
    homeSub: MutableState<HomeSubView>,
    selected: MutableState<MainTab>,
    updatesUrl: MutableState<String?>,
    onTxDetail: (ActivityRow) -> Unit,
    onAlkaneDetail: (String) -> Unit,
    swapSeedFrom: MutableState<String?>,
    onCrossChainTracker: (String) -> Unit,
    openFractal: (String) -> Unit,
    fractalTracks: List<FractalTrack>,
    onBroadcastedTx: (String) -> Unit,
    onFireDashboard: () -> Unit,
    onVaultDeposit: (String) -> Unit,
    onSwapLegacy: () -> Unit,
    onSupply: () -> Unit,
    onDieselTreasury: () -> Unit,
    onCrossChainOutEvm: () -> Unit,
    onCrossChainOutBtc: () -> Unit,
    onFrusdBridge: () -> Unit,
    onBtcToStable: () -> Unit,
    onFractalDeposit: () -> Unit,
    onFractalRedeem: () -> Unit,
    hwConnectOpen: MutableState<Boolean>,
    ctx: Context,
    hwReconnectTick: MutableState<Int>,
    unlockBusy: State<Boolean>,
    unlockScope: CoroutineScope,
    buyBtcOpen: MutableState<Boolean>,
    onSendReview: () -> Unit,
    onSendMultisend: (List<MultisendComposerRow>, Float) -> Unit,
    onSendLegacy: () -> Unit,
    onBtcusdFeeTreasury: () -> Unit,
    onCustomTransaction: () -> Unit,
    settingsOpen: MutableState<Boolean>,
    settingsSubpage: MutableState<Boolean>,
    onNetwork: (FfiNetwork) -> Unit,
    onExport: (String?) -> String?,
    onWipe: (includeReceive: Boolean) -> Unit,
    onAddressBook: () -> Unit,
) {
    // Paints the whole area with canvasDeep so that no background of the caller's Box shows
    // between or behind the banners.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = canvasDeep,
    ) {
        // Each banner takes only its natural height, and MainShell takes the rest through
        // weight(1f). When both banners are showing, the shell loses the height of both.
        Column(modifier = Modifier.fillMaxSize()) {
            // Hardware-wallet disconnect banner; tapping it reopens the
            // connect dialog.
            if (hwNeedsReconnect != null) {
                // The clickable modifier comes before the padding, so the padded edges are also
                // part of the tap target. The red tint at 8% alpha is the same one the seed banner
                // uses.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(red200.copy(alpha = 0.08f))
                            .clickable { hwConnectOpen.value = true }
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    Column {
                        // The title has weight(1f) and fills the row. This matches the seed
                        // banner's row, where a spinner can follow the title on the right.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                "Hardware wallet not connected",
                                color = red200,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier.weight(1f),
                            )
                        }
                        // The message is built by chained null checks. If the fingerprint is null
                        // or empty, it reads "Time to connect to your hardware wallet to sign
                        // transactions." If the fingerprint is "abcdef0123456789", only its first
                        // 8 characters are shown, giving "Time to connect to your <device name>
                        // (fp abcdef01) to sign transactions."
                        Text(
                            "Time to connect to " +
                                (
                                    hwNeedsReconnect.hardwareFingerprint
                                        ?.takeIf { it.isNotEmpty() }
                                        ?.let { fp ->
                                            "your " +
                                                runCatching {
                                                    // runCatching turns any exception from the
                                                    // fingerprint lookup or the property reads into the
                                                    // fallback name "hardware wallet", so an unknown
                                                    // fingerprint still produces a message instead of
                                                    // crashing composition.
                                                    BlockstreamTrustedAppsV5.forDeviceFingerprint(fp).device.name
                                                }.getOrDefault("hardware wallet") + " (fp ${fp.take(8)})"
                                        }
                                        ?: "your hardware wallet"
                                ) + " to sign transactions.",
                            color = placeholder,
                            fontSize = 11.sp,
                        )
                        // A fixed call to action. Tapping anywhere in the banner sets
                        // hwConnectOpen to true, and MainShell receives that value and shows the
                        // connect dialog.
                        Text(
                            "Plug in the device and tap here to reconnect.",
                            color = amber200,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            // This check does not depend on the hardware banner, so both banners can appear at
            // once, one above the other.
            if (seedNotLoaded != null) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(red200.copy(alpha = 0.08f))
                            // Tapping retries the unlock.
                            .clickable {
                                // The branch here must match isGreenBannerLine below, so that the
                                // tap does what the banner text says. Hardware and deferred
                                // entries only open the connect dialog. Any other entry gets a new
                                // ActiveWalletRouter on each tap, whose loadSeed closure captures
                                // ctx, and the unlock runs in unlockScope, which the caller owns.
                                if (
                                    seedNotLoaded.isHardware() ||
                                    seedNotLoaded.isChatSeedDeferred()
                                ) {
                                    // Hardware and deferred entries go through
                                    // the connect dialog.
                                    hwConnectOpen.value = true
                                } else {
                                    // The seed loader decrypts only the slot the router asks for.
                                    unlockActiveWallet(
                                        context = ctx,
                                        controller = HwUnlockController,
                                        router =
                                            ActiveWalletRouter(
                                                keyringStore = KeyringStore,
                                                loadSeed = { slot -> KeyringStore.decryptMnemonic(ctx, slot) },
                                            ),
                                        scope = unlockScope,
                                    )
                                }
                            }.padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    // Software wallets get the alkane-signing copy; hardware
                    // and deferred entries keep the retry copy.
                    val isGreenBannerLine =
                        !seedNotLoaded.isHardware() && !seedNotLoaded.isChatSeedDeferred()
                    // The title, body and footer all switch on the same isGreenBannerLine flag, so
                    // the three lines always describe the same case.
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The title has weight(1f), which keeps the optional spinner at the
                            // right edge of the row.
                            Text(
                                if (isGreenBannerLine) "alkane signing locked" else "Tap to retry unlock",
                                color = red200,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier.weight(1f),
                            )
                            // Reading unlockBusy.value here makes the banner recompose when the
                            // flag changes, so the 12dp spinner shows and hides with it.
                            if (unlockBusy.value) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(12.dp),
                                    strokeWidth = 1.5.dp,
                                    color = red200,
                                )
                            }
                        }
                        // Software entries always get the fixed text. Other entries get text from
                        // unlockBannerBody, which receives the entry and the current busy flag, so
                        // its text can change while an unlock is in progress.
                        Text(
                            if (isGreenBannerLine) {
                                "Bitcoin reads + BTC↔yBTC actions stay on. " +
                                    "Send / Buy / FROST / alkane actions stay locked " +
                                    "until you opt in."
                            } else {
                                unlockBannerBody(seedNotLoaded, unlockBusy.value)
                            },
                            color = placeholder,
                            fontSize = 11.sp,
                        )
                        // The footer wording follows isGreenBannerLine. Both choices use the same
                        // tap handler defined on the Box above.
                        Text(
                            if (isGreenBannerLine) {
                                "Tap to unlock alkane signing."
                            } else {
                                "Tap here to retry."
                            },
                            color = amber200,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            // Values such as selected.value and buyBtcOpen.value are read here, so this composable
            // recomposes whenever they change, and MainShell receives plain snapshots. Changes go
            // back through the small lambdas below. For example, onAddFrbtcToWallet sets
            // swapSeedFrom to "frBTC", onIncrementHwTick adds 1 to hwReconnectTick, and
            // hardwareFingerprint is null whenever there is no reconnect entry.
            MainShell(
                modifier = Modifier.weight(1f),
                onOpenPinnedVault = onAlkaneDetail,
                selected = selected.value,
                addresses = addresses,
                network = network,
                vm = vm,
                balanceVm = LocalBalanceVm.current,
                vaultViewModel = LocalVaultViewModel.current,
                homeSub = homeSub.value,
                onGoHome = { selected.value = MainTab.HOME },
                onPay = onPay,
                onActivateTab = MainShellTabSelected(settingsOpen, cardOpen, buyBtcOpen, selected, homeSub, updatesUrl),
                onOpenUpdates = { url -> updatesUrl.value = url },
                onReceive = onReceive,
                onTxDetail = onTxDetail,
                onAlkaneDetail = onAlkaneDetail,
                swapSeedFrom = swapSeedFrom.value,
                onAddFrbtcToWallet = { swapSeedFrom.value = "frBTC" },
                onCrossChainTracker = onCrossChainTracker,
                onOpenFractal = openFractal,
                fractalTracks = fractalTracks,
                onBroadcastedTx = onBroadcastedTx,
                fireDashboard = onFireDashboard,
                // The pinned-vault row's deposit button pre-selects its vault.
                onOpenVaultDepositFor = onVaultDeposit,
                onOpenSwap = onSwapLegacy,
                onOpenSupply = onSupply,
                onOpenDiesel = onDieselTreasury,
                onOpenCrossChainOut = onCrossChainOutEvm,
                onOpenCrossChainOutBtc = onCrossChainOutBtc,
                onOpenFrusdBridgeOut = onFrusdBridge,
                onOpenBtcToStable = onBtcToStable,
                onOpenFractalDeposit = onFractalDeposit,
                onOpenFractalRedeem = onFractalRedeem,
                hwNeedsReconnect = hwNeedsReconnect,
                seedNotLoaded = seedNotLoaded,
                hardwareFingerprint = hwNeedsReconnect?.hardwareFingerprint,
                hwReconnectTick = hwReconnectTick.value,
                hwConnectOpen = hwConnectOpen.value,
                onCloseHwConnect = { hwConnectOpen.value = false },
                onIncrementHwTick = { hwReconnectTick.value++ },
                buyBtcOpen = buyBtcOpen.value,
                onSetBuyBtcOpen = { buyBtcOpen.value = it },
                onSendReview = onSendReview,
                onSendMultisend = onSendMultisend,
                onSendLegacy = onSendLegacy,
                onBtcusdFeeTreasury = onBtcusdFeeTreasury,
                onCustomTransaction = onCustomTransaction,
            ) {
                // MainShellLambda is built from the state holders themselves, not their values,
                // and is then invoked at once with the trailing (). Whatever it emits becomes the
                // content slot of MainShell.
                MainShellLambda(
                    hwNeedsReconnect, seedNotLoaded, cardOpen, onPay, features, vm, network, addresses, onReceive,
                    homeSub, selected, updatesUrl, onTxDetail, onAlkaneDetail, swapSeedFrom, onCrossChainTracker,
                    openFractal, fractalTracks, onBroadcastedTx, onFireDashboard, onVaultDeposit, onSwapLegacy,
                    onSupply, onDieselTreasury, onCrossChainOutEvm, onCrossChainOutBtc, onFrusdBridge, onBtcToStable,
                    onFractalDeposit, onFractalRedeem, hwConnectOpen, ctx, hwReconnectTick, unlockBusy, unlockScope,
                    buyBtcOpen, onSendReview, onSendMultisend, onSendLegacy, onBtcusdFeeTreasury, onCustomTransaction,
                )()
            }
        }
    }
    // Emitted after the Surface, so it draws over the shell at the top centre of the caller's Box.
    // Its position comes from pullState, which the caller owns.
    PullToRefreshContainer(
        state = pullState,
        modifier = with(thisBox) { Modifier.align(Alignment.TopCenter) },
    )
    // Scrim behind the settings panel; tapping it closes settings.
    AnimatedVisibility(
        visible = settingsOpen.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The scrim has no background, so it is an invisible catcher that covers the whole screen
        // while settings are open. It is emitted before the panel, so the panel draws on top and
        // taps on the panel do not reach the scrim. The scrim changes only settingsOpen, so
        // settingsSubpage keeps its value and the panel reopens on whichever page was last
        // showing.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .clickable { settingsOpen.value = false },
        )
    }
    // Settings panel slides in from the right edge; the address book takes
    // its place while the sub-page is open.
    AnimatedVisibility(
        visible = settingsOpen.value,
        modifier = with(thisBox) { Modifier.align(Alignment.CenterEnd) },
        enter =
            slideInHorizontally(
                initialOffsetX = { it },
            ),
        exit =
            slideOutHorizontally(
                targetOffsetX = { it },
            ),
    ) {
        // The drawer's own flag comes from remember inside this else branch. Compose discards it
        // whenever the branch leaves composition, which happens when the address book opens or the
        // panel finishes sliding out. So the flag is always false again when the drawer comes
        // back. The panel enters and exits offset by its full width, so it starts and ends fully
        // off the right edge.
        if (settingsSubpage.value) {
            // Back clears only settingsSubpage, so the drawer replaces the address book while the
            // panel stays open. CloseSettingsOpenBuyBtc is given both the settingsOpen and
            // buyBtcOpen holders.
            AddressBookScreen(
                onBack = { settingsSubpage.value = false },
                onOpenBuyBtc = CloseSettingsOpenBuyBtc(settingsOpen, buyBtcOpen),
            )
        } else {
            // Switching network or wiping calls the caller's handler first and then closes the
            // panel. Opening the address book sets the sub-page flag before notifying the caller.
            // The drawer's own flag widens it while a hub page is open; settingsSubpage is the address book's.
            SettingsDrawerContent(
                remember { mutableStateOf(false) }, settingsOpen, buyBtcOpen, vm, network, addresses,
                onNetwork = {
                    onNetwork(it)
                    settingsOpen.value = false
                },
                onExport = onExport,
                onWipe = { includeReceive ->
                    onWipe(includeReceive)
                    settingsOpen.value = false
                },
                onAddressBook = {
                    settingsSubpage.value = true
                    onAddressBook()
                },
                updatesUrl, homeSub, selected, cardOpen,
            )(this)
        }
    }
}
