package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.PricePointFfi
import uniffi.dalbeno_wallet_ffi.TradeFfi

/** One page of trade history: the trades, the price chart points, and the cursor for
 *  the next page. */
data class TradesPage(
    val items: List<TradeFfi>,
    val chart: List<PricePointFfi>,
    val cursor: String,
)
