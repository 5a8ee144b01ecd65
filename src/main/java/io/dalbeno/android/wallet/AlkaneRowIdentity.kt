package io.dalbeno.android.wallet

/**
 * Identity row of an alkane token: its decimals, optional symbol and name,
 * and the label shown first.
 */
data class AlkaneRowIdentity(
    val decimals: Int,
    val symbol: String?,
    val name: String?,
    val primary: String,
)
