package io.dalbeno.android.wallet

/**
 * Display facts for a single alkane row.
 */
data class AlkaneRowFacts(
    /// alkane id
    val id: String,
    /// the row's label
    val primary: String,
    /// formatted amount
    val amount: String,
    /// USD value line, or null when unavailable
    val usdLine: String?,
    val singleton: Boolean,
    val orbital: Boolean,
    val orbitalNft: Boolean,
)
