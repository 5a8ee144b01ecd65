/*
 * Holds the Tundra market list and optional BTCUSD pool snapshot used to value holdings.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.TundraMarketFfi

/**
 * btcUsdPool is null when no snapshot matches the current network.
 */
data class HoldingValues(
    val tundraMarkets: List<TundraMarketFfi>,
    val btcUsdPool: BtcUsdPoolCache.Snapshot?,
)
