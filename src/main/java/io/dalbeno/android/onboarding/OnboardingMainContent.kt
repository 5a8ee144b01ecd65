/*
 * Builds the wallet's main screen by handing MainShell the current network, the addresses and one
 * callback per action. Most callbacks only push a route on the navigation controller, and many are
 * small callable classes that wrap the same controller. Rescan, UTXO lookup and wipe do their work
 * in coroutines. The Esplora getter at the end supplies the base URL that Rescan gives its chain
 * source. Entering the screen marks the lock gate unlocked.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.main.MainShell
import io.dalbeno.android.security.LockGate
import io.dalbeno.android.wallet.NetworkPrefs
import io.dalbeno.android.wallet.RealEsploraChainSource
import io.dalbeno.android.wallet.WalletPrefs
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Holds everything the callbacks need, so one instance can serve as the content of a navigation
 * destination; invoke never reads either of its parameters.
 */
internal class OnboardingMainContent(
    private val vm: OnboardingViewModel,
    private val networkState: State<FfiNetwork>,
    private val addressesState: State<Addresses?>,
    private val navController: NavHostController,
    private val ctx: Context,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Keyed on Unit, so the unlock runs once each time this content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { LockGate.markUnlocked(true) }
        // This scope is tied to the composition, so Rescan and multisend-preview coroutines are
        // cancelled once the screen leaves it; UTXO lookup and wipe launch on the scope passed to
        // the constructor instead.
        val coroutineScope = rememberCoroutineScope()

        // Reading value here makes the screen recompose when either state changes; the lambdas
        // below read networkState.value again when they run, so they see the network current at
        // tap time.
        val network = networkState.value
        val addresses = addressesState.value
        MainShell(
            vm = vm,
            network = network,
            addresses = addresses,
            onOpenSettings = { navController.navigate("settings") },
            onRescan = {
                coroutineScope.launch {
                    // The chain source is built for the current network's Esplora base and the
                    // active wallet name, then cleared; vm.sync() follows in the same coroutine,
                    // so it starts only after clear() returns.
                    RealEsploraChainSource(
                        context = ctx,
                        esploraUrl = networkState.value.esploraUrl(),
                        walletName = WalletPrefs.activeWalletName(ctx),
                    ).clear()
                    vm.sync()
                }
            },
            onOpenAddressDetail = { _, addr ->
                val encoded = URLEncoder.encode(addr, "UTF-8")
                navController.navigate("addr_detail?addr=$encoded&net=${networkState.value.name}")
            },
            onUnlockToSend = { navController.navigate("send") },
            onOpenReceive = { navController.navigate("receive") },
            onOpenMultisig = {},
            onSelectNetwork = { net ->
                vm.setNetwork(net)
                NetworkPrefs.save(ctx, net)
            },
            onExportJson = { pw -> vm.exportJson(pw) },
            onTapUtxo = { net ->
                scope.launch {
                    // Addresses come from the view model state at tap time, not from
                    // addressesState; when they are null the candidate list is empty.
                    val addrs = vm.state.addresses
                    val allAddrs = if (addrs != null) {
                        // Candidates are passed in this order: segwit, taproot, nested segwit,
                        // legacy.
                        listOf(addrs.segwit, addrs.taproot, addrs.nestedSegwit, addrs.legacy)
                    } else emptyList()
                    // A non-null result is a pair whose second element is turned into the address
                    // string with utf8() for the detail route; a null result shows a snackbar that
                    // suggests Rescan.
                    val hit = vm.findAddressKindForUtxoTxid(net, allAddrs)
                    if (hit != null) navController.navigate("addr_detail?addr=${hit.second.utf8()}&net=${vm.state.network.name}")
                    else snackbar.showSnackbar("no matching address — try Rescan")
                }
            },
            onTapToken = { sym -> navController.navigate("token/$sym") },
            onTapAlkane = { id -> navController.navigate("alkane/$id") },
            onPickRune = { sym -> navController.navigate("rune_send/$sym") },
            onSweepAlkanes = { net -> navController.navigate("alkane_sweep/${net.name}") },
            onOpenBlockDetail = { h -> navController.navigate("block_detail/$h") },
            onOpenAdvanced = { navController.navigate("advanced") },
            onOpenSwap = { navController.navigate("swap") },
            onOpenStake = { navController.navigate("stake") },
            onOpenSubbtc = { navController.navigate("subbtc") },
            onOpenBridge = { navController.navigate("bridge") },
            onOpenContracts = { navController.navigate("contracts") },
            onOpenSavings = { navController.navigate("savings") },
            onOpenLingering = { navController.navigate("lingering_sac") },
            onOpenActiveEf = { navController.navigate("active_ef") },
            onOpenRuneList = { navController.navigate("rune_list") },
            onOpenBITItem = { id -> navController.navigate("bit_detail/$id") },
            onOpenWalletSettings = { navController.navigate("wallet_settings") },
            onOpenHelp = { navController.navigate("help") },
            onOpenPortfolio = { navController.navigate("portfolio") },
            onPay = OpenPay(navController),
            onTxDetail = NavigateActivityRowDetail(navController),
            onCrossChainTracker = NavigateCrosschainTracker(navController),
            onOpenFractal = OpenFractalTrack(navController),
            onBroadcastedTx = NavigateTxById(navController),
            onFireDashboard = NavigateFireDashboard(navController),
            onVaultDeposit = NavigateVaultDeposit(navController),
            onDieselTreasury = NavigateTreasury(navController),
            onCrossChainOutEvm = NavigateXchainEvmOut(navController),
            onCrossChainOutBtc = NavigateXchainBtcOut(navController),
            onFrusdBridge = NavigateFrusdBridge(navController),
            onBtcToStable = NavigateBtcToStable(navController),
            onFractalDeposit = OpenFractalDeposit(navController),
            onFractalRedeem = OpenFractalRedeem(navController),
            onSendMultisend = OpenMultisendPreview(coroutineScope, navController, ctx, networkState),
            onSendLegacy = SendNavigation(navController),
            onBtcusdFeeTreasury = NavigateBtcusdFeeTreasury(navController),
            onWipe = WipeConfirmed(scope, vm, navController, snackbar, ctx),
        )
    }
}

/** The Esplora REST base of this network's default chain source. */
internal fun FfiNetwork.esploraUrl(): String = when (this) {
    // The when has no else branch, so a new FfiNetwork value will not compile until it gets an
    // endpoint here; the three public networks each use their own path on one hosted API.
    FfiNetwork.MAINNET -> "https://mempool.space/api"
    FfiNetwork.SIGNET -> "https://mempool.space/signet/api"
    FfiNetwork.TESTNET4 -> "https://mempool.space/testnet4/api"
    // Regtest and devnet share one local server on port 3002, reached over plain HTTP.
    FfiNetwork.REGTEST, FfiNetwork.DEVNET -> "http://localhost:3002"
}
