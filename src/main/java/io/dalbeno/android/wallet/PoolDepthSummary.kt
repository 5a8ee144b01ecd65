/*
 * Groups two reserves with their symbols and nullable USD values, plus LP supply and k.
 */
package io.dalbeno.android.wallet

data class PoolDepthSummary(
    val reserveA: Double,
    val reserveB: Double,
    val symA: String,
    val symB: String,
    val usdA: Double?,
    val usdB: Double?,
    val lpSupply: Double,
    val k: Double,
)
