package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.BtcUsdPoolStateFfi

/**
 * Resolves which reserve of the frBTC ↔ frUSD pool is frUSD and which is frBTC,
 * based on the pool's token ids rather than on their order.
 */
object BtcUsdPoolSides {
    const val FRBTC_ID = "32:0"

    data class Reserves(val frusd: String, val frbtc: String)

    /** frUSD alkane-ids; either one is accepted as the pool's frUSD side. */
    val FRUSD_IDS: Set<String> = setOf("4:1776", "4:8201")

    fun reserves(s: BtcUsdPoolStateFfi?): Reserves? {
        if (s == null || !s.found) return null
        return reserves(
            token0 = s.token0, token1 = s.token1,
            reserve0 = s.reserve0, reserve1 = s.reserve1,
        )
    }

    fun reserves(
        token0: String,
        token1: String,
        reserve0: String,
        reserve1: String,
    ): Reserves? {
        val a = token0.trim()
        val b = token1.trim()
        // Any other pair, including two frUSD ids or an unknown id, yields null.
        return when {
            a in FRUSD_IDS && b == FRBTC_ID -> Reserves(reserve0, reserve1)
            // Here frBTC is listed first, so the reserves swap: token0 "32:0" and token1 "4:1776"
            // give Reserves(frusd = reserve1, frbtc = reserve0).
            a == FRBTC_ID && b in FRUSD_IDS -> Reserves(reserve1, reserve0)
            else -> null
        }
    }
}
