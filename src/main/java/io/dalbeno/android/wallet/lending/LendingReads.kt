package io.dalbeno.android.wallet.lending

import uniffi.dalbeno_wallet_ffi.TundraBookFfi
import uniffi.dalbeno_wallet_ffi.TundraMarketFfi
import uniffi.dalbeno_wallet_ffi.TundraSupplyFfi

/**
 * Everything the pane's reads produce. A failed read is carried in its [ListRead], and
 * [activeRows] / [taprootRows] / [taprootBtc] / [supplies] each carry their own result,
 * so one bad call can't blank the rest of the screen.
 */
data class LendingReads(
    val markets: List<TundraMarketFfi>,
    val marketsError: String?,
    /** The market the market/book/supply reads below were drawn from. */
    val readsMarket: String,
    val book: TundraBookFfi,
    val activeRows: ListRead<List<Pair<String, String>>>,
    val taprootRows: ListRead<List<Pair<String, String>>>,
    val taprootBtc: ListRead<ULong>,
    val supplies: ListRead<List<TundraSupplyFfi>>,
    val dieselEstimate: String?,
    val dieselOffered: Boolean,
)
