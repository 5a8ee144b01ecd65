package io.dalbeno.android.onboarding

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.wallet.TxDetailScreen
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * `tx/{txid}/{block}/{ts}/{delta}` → [TxDetailScreen]. Block, timestamp and
 * delta come from the route's arguments and default to 0 when they are
 * missing or don't parse.
 */
@Composable
internal fun AnimatedContentScope.TxDetailRouteContent(
    entry: NavBackStackEntry,
    navController: NavHostController,
    networkState: State<FfiNetwork>,
    vm: OnboardingViewModel,
    addressesState: State<Addresses?>,
) {
    val args = entry.arguments ?: Bundle.EMPTY
    // A missing txid becomes an empty string rather than failing.
    val txid = args.getString("txid") ?: ""
    // Share the RealtimeViewModel scoped to the wallet entry when it is on the
    // back stack; otherwise fall back to the current ViewModelStoreOwner.
    val parentEntry = androidx.compose.runtime.remember(entry) {
        // getBackStackEntry throws when "wallet" is not on the back stack; runCatching turns that
        // into null so the fallback below applies.
        runCatching { navController.getBackStackEntry("wallet") }.getOrNull()
    }
    val realtime = parentEntry?.let { viewModel<RealtimeViewModel>(it) }
        ?: viewModel<RealtimeViewModel>()
    // Block and ts parse as unsigned, so "-5" falls back to 0, while delta may be negative:
    // "-5000" stays -5000.
    io.dalbeno.android.wallet.TxDetailScreen(
        txid = txid,
        initialBlock = args.getString("block")?.toULongOrNull()?.toLong() ?: 0L,
        initialTs = args.getString("ts")?.toULongOrNull()?.toLong() ?: 0L,
        initialDelta = args.getString("delta")?.toLongOrNull() ?: 0L,
        network = networkState.value,
        onBack = { navController.popBackStack() },
        pinProvider = { vm.pendingPhrase.value },
        onSent = { newTxid ->
            // Refresh balances, then replace this tx entry with the new one.
            vm.refreshBalances()
            navController.navigate("tx/$newTxid/0/0/0") {
                // inclusive = true also pops the matched tx entry, so Back from the new
                // transaction skips the one that was just sent from.
                popUpTo("tx/$txid/{block}/{ts}/{delta}") { inclusive = true }
            }
        },
        onOpenTx = { other -> navController.navigate("tx/$other/0/0/0") },
        onOpenAddress = { navController.navigate("address/${android.net.Uri.encode(it)}") },
        ownAddresses = addressesState.value?.let {
            // Empty address types are dropped so they never match a counterparty; the set
            // collapses duplicate addresses.
            setOf(it.segwit, it.taproot, it.nestedSegwit, it.legacy)
                .filter { a -> a.isNotEmpty() }.toSet()
        } ?: emptySet(),
        realtime = realtime,
    )
}
