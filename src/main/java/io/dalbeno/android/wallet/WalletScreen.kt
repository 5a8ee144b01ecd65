/*
 * Builds the wallet's main screen around two pieces of state: the selected tab, which is saved
 * across recreation, and an optional overlay that, when set, replaces the header, tab row and tab
 * content entirely. It starts the realtime view model for the current network and taproot address
 * and provides it through LocalBalanceVm, so panels such as the UTXO list reuse it instead of
 * making their own. Child screens get callbacks that either switch tabs or set the overlay, and
 * each back action shown clears the overlay. The reset confirmation is composed after the surface,
 * independently of the overlay.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.main.LocalBalanceVm
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.screenGutter
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

private val S = ComposableSingletonsWalletScreenKt

/** What the wallet screen shows over its tabs. */
private sealed interface WalletOverlay {
    data object Receive : WalletOverlay
    data object Send : WalletOverlay
    /**
     * When only a txid is known, callers build the row as ActivityRow(txid, 0uL, 0uL, 0L), so the
     * detail screen starts from a zero block, timestamp and delta.
     */
    data class Tx(val row: ActivityRow) : WalletOverlay
    data class Alkane(val id: String) : WalletOverlay
}

/**
 * The tabbed wallet: balances (the dashboard), history, pools (the markets), vaults, UTXOs and
 * settings, one tab per [WalletTab]. Receive, send, a transaction and an alkane open over the
 * tabs. The menu registers or lists names and resets the wallet after a confirmation.
 */
@Composable
fun WalletScreen(
    vm: OnboardingViewModel,
    network: FfiNetwork,
    addresses: Addresses?,
    onOpenSettings: () -> Unit,
    onRegisterNames: () -> Unit = {},
    onMyNames: () -> Unit = {},
    onSubmitSendDraft: (SendDraft) -> Unit = {},
    onRefreshFees: () -> Unit = {},
    onResetWallet: () -> Unit = {},
    onOpenVaultDeposit: (String) -> Unit = {},
) {
    // rememberSaveable keeps the chosen tab through configuration changes. The overlay, menu and
    // reset flags below use plain remember and start out closed.
    val tabState = rememberSaveable { mutableStateOf(WalletTab.BALANCES) }
    // Keyed on tabState, so the selector is rebuilt only if the state object itself changes. Every
    // tab switch on this screen goes through it.
    val selectTab = remember(tabState) { WalletTabSelector(tabState) }
    var overlay by remember { mutableStateOf<WalletOverlay?>(null) }
    var menuOpen by remember { mutableStateOf(false) }
    var resetAsk by remember { mutableStateOf(false) }
    val realtimeVm: RealtimeViewModel = viewModel()
    // Re-runs start whenever the network or the taproot address changes, including the change from
    // null to an address once addresses arrive.
    LaunchedEffect(network, addresses?.taproot) { realtimeVm.start(network, addresses?.taproot) }
    val live by realtimeVm.state.collectAsState()

    // Everything composed inside reads this instance through LocalBalanceVm. The reset dialog
    // below sits outside the provider.
    CompositionLocalProvider(LocalBalanceVm provides realtimeVm) {
        Surface(Modifier.fillMaxSize()) {
            // Binding the overlay to o lets the Tx and Alkane branches read their payloads through
            // smart casts. The Tx branch converts the row's block and timestamp to Long. Its
            // ownAddresses drops empty address strings and is empty when addresses is null. The
            // Alkane branch's action seeds a fresh draft for the id before switching to Send. Its
            // address and kind are read from AddressKindPref.flow.value directly, and Compose does
            // not observe such reads.
            when (val o = overlay) {
                // Receives null UTXOs until the first snapshot arrives.
                WalletOverlay.Receive -> ReceiveScreen(addresses, network, live?.utxos, onBack = { overlay = null })
                WalletOverlay.Send -> Column {
                    // Only this overlay draws its own back button here; the others are given an
                    // onBack callback.
                    IconButton(onClick = { overlay = null }, content = S.backArrowIcon)
                    // onOpenPayMenu does nothing when the view model holds no send draft;
                    // otherwise it hands that draft to onSubmitSendDraft.
                    SendHomeScreen(
                        vm, network, addresses,
                        onReceive = { overlay = WalletOverlay.Receive },
                        onOpenPayMenu = { vm.sendDraft.value?.let(onSubmitSendDraft) },
                        onOpenAlkaneDetail = { overlay = WalletOverlay.Alkane(it) },
                    )
                }
                is WalletOverlay.Tx -> TxDetailScreen(
                    txid = o.row.txid,
                    initialBlock = o.row.block.toLong(),
                    initialTs = o.row.timestamp.toLong(),
                    initialDelta = o.row.btcDelta,
                    network = network,
                    onBack = { overlay = null },
                    pinProvider = { vm.pendingPhrase.value },
                    onSent = { txid -> overlay = WalletOverlay.Tx(ActivityRow(txid, 0uL, 0uL, 0L)) },
                    onOpenTx = { txid -> overlay = WalletOverlay.Tx(ActivityRow(txid, 0uL, 0uL, 0L)) },
                    ownAddresses = addresses?.let { setOf(it.segwit, it.taproot, it.nestedSegwit, it.legacy) }
                        ?.filter { it.isNotEmpty() }?.toSet().orEmpty(),
                    realtime = realtimeVm,
                )
                is WalletOverlay.Alkane -> AlkaneDetailsScreen(
                    network = network,
                    tokenId = o.id,
                    onBack = { overlay = null },
                    action = { id ->
                        vm.updateSendDraft(SendDraft(recipient = "", amount = "", assetSym = id, inUsd = false))
                        overlay = WalletOverlay.Send
                    },
                    txDetails = { txid -> overlay = WalletOverlay.Tx(ActivityRow(txid, 0uL, 0uL, 0L)) },
                    alkane = { id -> overlay = WalletOverlay.Alkane(id) },
                    myAddress = AddressKindPref.flow.value.resolveAddress(addresses).orEmpty(),
                    addressKind = AddressKindPref.flow.value.toFfi(),
                    walletPwd = { vm.pendingPhrase.value.orEmpty() },
                    taprootAddress = addresses?.taproot,
                )
                // With no overlay, the screen shows a header with the current tab's title, then
                // the tab row, then the tab content filling the remaining height.
                null -> Column(Modifier.fillMaxSize()) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = screenGutter), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            stringResource(tabState.value.labelRes), color = textPrimary, fontSize = 22.sp,
                            fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f),
                        )
                        IconButton(onClick = onOpenSettings, content = S.settingsIcon)
                        Box {
                            // Each menu item closes the menu before opening its overlay. Otherwise
                            // the menu would still be expanded when the overlay is cleared and
                            // this branch composes again.
                            IconButton(onClick = { menuOpen = true }, content = S.moreIcon)
                            DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                                DropdownMenuItem(text = { S.receiveTitle() }, onClick = { menuOpen = false; overlay = WalletOverlay.Receive })
                                DropdownMenuItem(text = { S.sendTitle() }, onClick = { menuOpen = false; overlay = WalletOverlay.Send })
                            }
                        }
                    }
                    // selectedTabIndex is the enum ordinal, and the tabs are built from
                    // WalletTab.entries in that same order, so the indicator lines up with the
                    // selected tab.
                    ScrollableTabRow(selectedTabIndex = tabState.value.ordinal, edgePadding = screenGutter) {
                        WalletTab.entries.forEach { tab ->
                            Tab(
                                selected = tabState.value == tab,
                                onClick = { selectTab(tab) },
                                text = { Text(stringResource(tab.labelRes)) },
                            )
                        }
                    }
                    Box(Modifier.weight(1f)) {
                        when (tabState.value) {
                            // The dashboard's links either switch tabs (history, vaults, UTXOs) or
                            // open overlays, and swap is turned off here. onOpenSendFor seeds a
                            // draft for the chosen symbol with an empty recipient and amount, not
                            // in USD, before opening Send.
                            WalletTab.BALANCES -> HomeDashboardScreen(
                                vm, network, addresses,
                                onReceive = { overlay = WalletOverlay.Receive },
                                onSeeAllActivity = { selectTab(WalletTab.HISTORY) },
                                onOpenSendHome = { overlay = WalletOverlay.Send },
                                onOpenEarn = { selectTab(WalletTab.VAULTS) },
                                swapEnabled = false,
                                onOpenUtxos = { selectTab(WalletTab.UTXOS) },
                                onOpenActivityDetail = { overlay = WalletOverlay.Tx(it) },
                                onOpenAlkaneDetail = { overlay = WalletOverlay.Alkane(it) },
                                onOpenSendFor = { sym ->
                                    vm.updateSendDraft(SendDraft(recipient = "", amount = "", assetSym = sym, inUsd = false))
                                    overlay = WalletOverlay.Send
                                },
                            )
                            WalletTab.HISTORY -> HistoryHomeScreen(vm, network, addresses, onItemSelected = { overlay = WalletOverlay.Tx(it) })
                            // The pools, vaults and UTXO tabs each wrap their content in a
                            // scrolling column with the screen gutter. UtxosPanelContent lays out
                            // every output in a plain Column, so this scroll is what makes a long
                            // list reachable.
                            WalletTab.POOLS -> Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = screenGutter)) {
                                MarketsList(network, onOpenAlkane = { overlay = WalletOverlay.Alkane(it) })
                            }
                            WalletTab.VAULTS -> Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = screenGutter)) {
                                StakeVaultList(onPickVault = onOpenVaultDeposit)
                            }
                            WalletTab.UTXOS -> Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = screenGutter)) {
                                UtxosPanelContent()
                            }
                            // The reset button here only raises the confirmation; onResetWallet
                            // runs from the dialog.
                            WalletTab.SETTINGS -> Column(
                                Modifier.fillMaxWidth().padding(screenGutter),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                OutlinedButton(onClick = onOpenSettings, modifier = Modifier.fillMaxWidth(), content = S.settingsLabel)
                                OutlinedButton(onClick = onRegisterNames, modifier = Modifier.fillMaxWidth(), content = S.registerNamesLabel)
                                OutlinedButton(onClick = onMyNames, modifier = Modifier.fillMaxWidth(), content = S.myNamesLabel)
                                OutlinedButton(onClick = onRefreshFees, modifier = Modifier.fillMaxWidth(), content = S.refreshFeesLabel)
                                OutlinedButton(onClick = { resetAsk = true }, modifier = Modifier.fillMaxWidth(), content = S.resetLabel)
                            }
                        }
                    }
                }
            }
        }
    }
    // Confirm clears the flag before calling onResetWallet; dismissing or cancelling only clears
    // the flag.
    if (resetAsk) {
        AlertDialog(
            onDismissRequest = { resetAsk = false },
            title = S.resetConfirmTitle,
            text = S.resetConfirmText,
            confirmButton = { TextButton(onClick = { resetAsk = false; onResetWallet() }, content = S.confirmResetLabel) },
            dismissButton = { TextButton(onClick = { resetAsk = false }, content = S.cancelLabel) },
        )
    }
}
