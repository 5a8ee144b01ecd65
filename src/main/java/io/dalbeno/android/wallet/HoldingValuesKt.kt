@file:JvmName("HoldingValuesKt")

package io.dalbeno.android.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import io.dalbeno.android.wallet.lending.TundraMarketsCache
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

// Collects TundraMarketsCache and BtcUsdPoolCache for the given network.
// Tundra markets are only fetched when the wallet holds any alkanes, and the
// BTCUSD pool only when it holds a positive 4:1778 balance, so an empty wallet
// issues neither request. Values cached for a different network are dropped.
@Composable
fun rememberHoldingValues(network: FfiNetwork, ffi: RealtimeStateFfi?): HoldingValues {
    val tundraMarkets by TundraMarketsCache.markets.collectAsState()
    val btcUsdSnapshot by BtcUsdPoolCache.state.collectAsState()

    val holdsTundraTokens = ffi?.alkanes?.isNotEmpty() == true
    // An amount that does not parse as an integer counts as zero, so it never starts the pool
    // refresh.
    val holdsBtcUsd = ffi?.alkanes?.any { it.id == "4:1778" && (it.amount.toBigIntegerOrNull()?.signum() ?: 0) > 0 } == true

    // Keyed on the flag so the load runs again when the wallet gains its first alkane.
    LaunchedEffect(network, holdsTundraTokens) {
        if (holdsTundraTokens) TundraMarketsCache.ensureLoaded(network)
    }

    // A change to either key cancels this loop during its delay; the relaunch with false exits
    // immediately.
    LaunchedEffect(network, holdsBtcUsd) {
        // Re-check every minute while the BTCUSD position is held.
        while (holdsBtcUsd) {
            BtcUsdPoolCache.ensureLoaded(network)
            kotlinx.coroutines.delay(60_000)
        }
    }

    val suppliedMarkets = if (TundraMarketsCache.loadedNetwork() == network) tundraMarkets else emptyList()
    val suppliedBtcUsd = btcUsdSnapshot?.takeIf { it.network == network }

    return HoldingValues(tundraMarkets = suppliedMarkets, btcUsdPool = suppliedBtcUsd)
}
