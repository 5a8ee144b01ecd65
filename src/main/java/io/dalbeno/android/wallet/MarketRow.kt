package io.dalbeno.android.wallet

/**
 * One market row: token id and symbol, with optional logo, price, volume and
 * percent change.
 */
data class MarketRow(
    val id: String,
    val symbol: String,
    val logo: String?,
    val price: Double?,
    val volume: Double?,
    val changePct: Double?,
)
