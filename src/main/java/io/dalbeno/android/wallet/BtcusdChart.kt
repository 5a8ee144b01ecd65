package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.PricePointFfi

/** Chart data for the BTC ↔ frUSD pool. */
private data class BtcusdChart(
    val points: List<PricePointFfi>,
    val emptyMid: String?,
    val failure: String?,
    val loading: Boolean = false,
)
