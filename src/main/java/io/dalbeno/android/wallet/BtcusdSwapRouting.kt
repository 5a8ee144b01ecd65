package io.dalbeno.android.wallet

import java.math.BigDecimal
import java.math.RoundingMode
import uniffi.dalbeno_wallet_ffi.BtcusdAsset
import uniffi.dalbeno_wallet_ffi.PricePointFfi

/**
 * Native frBTC/frUSD swap + BTCUSD-pool routing predicates and raw-unit math.
 *
 * Everything here is a pure function of its inputs (BigDecimal / String
 * scalars, Double). No FFI, no Android.
 */
object BtcusdSwapRouting {

    /** The native BTCUSD pool id. */
    const val POOL_ID = "4:1778"
    /** The LP alkane's token symbol. */
    const val LP_SYMBOL = "BTCUSD"

    /** 1 BTC in raw 8-decimal units. */
    const val ONE_BTC_RAW = "100000000"
    /** Default slippage in basis points. */
    const val DEFAULT_SLIPPAGE_BPS = 500  // 5%
    /** Hard cap on the slippage a user can tune to (20%). */
    const val MAX_SLIPPAGE_BPS = 2000

    /** Maps a symbol to its BTCUSD-pool asset: native BTC, frBTC or frUSD. */
    fun assetFor(sym: String): BtcusdAsset? = when {
        SendAssetRegistry.isNativeBtc(sym) -> BtcusdAsset.BTC
        // Symbol matching is case-sensitive; "FRBTC" maps to null.
        sym == "frBTC" -> BtcusdAsset.FRBTC
        sym == "frUSD" -> BtcusdAsset.FRUSD
        else -> null
    }

    /** True iff both sides are BTCUSD-pool assets and exactly one of them is frUSD. */
    fun isBtcusdSwap(fromSym: String, toSym: String): Boolean {
        val a = assetFor(fromSym) ?: return false
        val b = assetFor(toSym) ?: return false
        // Exactly one side must be frUSD, so BTC ↔ frBTC and frUSD ↔ frUSD are not BTCUSD swaps,
        // while BTC → frUSD and frUSD → frBTC are.
        return (a == BtcusdAsset.FRUSD) != (b == BtcusdAsset.FRUSD)
    }

    /** True iff the swap is an alkane → BTC swap: the FROM asset has a
     *  registered alkane id and the TO asset is one of the native BTC
     *  aliases. Cross-chain, BTCUSD-pool and frBTC → BTC swaps are excluded. */
    fun isChainToBtcSwap(
        isSwapMode: Boolean,
        isCrossChain: Boolean,
        fromSym: String,
        toSym: String,
    ): Boolean = isSwapMode && !isCrossChain &&
        !isBtcusdSwap(fromSym, toSym) &&
        // frBTC → BTC keeps its own branch, not the chain-to-BTC one.
        !(fromSym == "frBTC" && SendAssetRegistry.isNativeBtc(toSym)) &&
        SendAssetRegistry.isNativeBtc(toSym) &&
        SendAssetRegistry.resolveAlkaneId(fromSym) != null

    /** Parse a human 8-decimal amount to raw u128 string. Returns null for
     *  invalid/zero input. BigDecimal.movePointRight handles 8-decimal scaling
     *  without any f64 rounding. */
    fun toRaw8(amount: String): String? {
        // BigDecimal also accepts exponent forms such as "1e-3". Blank or junk text throws inside
        // runCatching and becomes null.
        val bd = runCatching { BigDecimal(amount.trim()) }.getOrNull() ?: return null
        // Digits past the 8th decimal are truncated, so "0.123456789" gives "12345678".
        // "0.000000001" truncates to zero and returns null, and so does any negative input.
        val raw = bd.movePointRight(8).setScale(0, RoundingMode.DOWN)
        return if (raw.signum() > 0) raw.toPlainString() else null
    }

    /** Double for a raw u128 that is an 8-decimal value. movePointLeft keeps
     *  the decimal shift exact before the f64 cast. Malformed → 0.0. */
    fun rawToDouble(raw: String): Double =
        raw.toBigDecimalOrNull()?.movePointLeft(8)?.toDouble() ?: 0.0

    /**
     * Format a RAW 8-decimal amount (e.g. `"10000000"` for 0.1 frBTC) back
     * into the human display form entirely in `BigDecimal`, so it round-trips
     * exactly: `"10000000"` → `"0.1"`, `"2000000000"` → `"20"`. Returns null
     * for blank/negative/malformed input.
     */
    fun rawAmountDisplay(raw: String): String? {
        val bd = raw.trim().toBigIntegerOrNull() ?: return null // rejects ''/junk
        if (bd.signum() < 0) return null
        // Zero returns "0" directly instead of passing through the scale-8 formatting.
        if (bd.signum() == 0) return "0"
        // The integer is read as unscaled with scale 8, so "2000000000" becomes 20.00000000.
        // stripTrailingZeros gives 2E+1, and toPlainString prints "20".
        return BigDecimal(bd, 8).stripTrailingZeros().toPlainString()
    }

    /** Pool mid as a display string (`"$<usdPerBtc>"`). Null when the pool
     *  was not found or the price is not a positive number. */
    fun poolMidLabel(found: Boolean, usdPerBtc: String): String? {
        if (!found) return null
        val trimmed = usdPerBtc.trim()
        val v = runCatching { BigDecimal(trimmed) }.getOrNull() ?: return null
        // The first dollar sign is literal. The trimmed input is echoed as typed, so "72500.50"
        // shows as "$72500.50".
        return if (v.signum() > 0) "$$trimmed" else null
    }

    /** User-set slippage clamped to [0, min(max, MAX_SLIPPAGE_BPS)];
     *  otherwise the web default. */
    fun effectiveBtcusdSlippageBps(
        current: Int,
        userSet: Boolean,
        webDefault: Int = DEFAULT_SLIPPAGE_BPS,
        max: Int = MAX_SLIPPAGE_BPS,
    ): Int = if (userSet) current.coerceIn(0, minOf(max, MAX_SLIPPAGE_BPS).coerceAtLeast(0)) else webDefault

    /**
     * Direction-aware spot rate for a BTCUSD-pool pair, from the raw
     * (8-decimal) frUSD amount paired with one BTC:
     *   - from frBTC/BTC: `usdPerBtc`
     *   - from frUSD: `1 / usdPerBtc`
     *
     * Returns null for non-BTCUSD pairs, unparseable input, or a
     * non-positive rate.
     */
    fun btcusdSupplyRate(
        pairedFrusdForOneBtcRaw: String?,
        fromSym: String,
        toSym: String,
    ): Double? {
        if (!isBtcusdSwap(fromSym, toSym)) return null
        val raw = pairedFrusdForOneBtcRaw?.trim() ?: return null
        val token1PerToken0 = raw.toBigIntegerOrNull()
            ?: return null
        // Rejecting zero keeps the frUSD-side inversion below from producing Infinity.
        if (token1PerToken0.signum() <= 0) return null
        // The raw value is read at scale 8, so "7250000000000" gives 72500.0 USD per BTC. From
        // frUSD the rate becomes 1/72500.
        val usdPerBtc = BigDecimal(token1PerToken0, 8).toDouble()
        return if (assetFor(fromSym) == BtcusdAsset.FRUSD) 1.0 / usdPerBtc else usdPerBtc
    }

    /** Parse a human 18-decimal LP alkane amount to raw u128 string.
     *  Returns null for invalid/zero input. */
    fun toRaw18(amount: String): String? {
        val bd = runCatching { BigDecimal(amount.trim()) }.getOrNull() ?: return null
        // Digits past the 18th decimal are truncated toward zero. Sub-unit and negative amounts
        // return null.
        val raw = bd.movePointRight(18).setScale(0, RoundingMode.DOWN)
        return if (raw.signum() > 0) raw.toPlainString() else null
    }

    /** Format a raw 18-decimal LP u128 string as a clean human decimal
     *  for display. toPlainString() (NOT toString()) avoids scientific
     *  notation. */
    fun lpRawToDisplay(raw: String): String? {
        val bd = raw.trim().toBigIntegerOrNull() ?: return null
        if (bd.signum() < 0) return null
        if (bd.signum() == 0) return "0"
        // Scale 18 turns "1500000000000000000" into "1.5".
        return BigDecimal(bd, 18).stripTrailingZeros().toPlainString()
    }

    /** Two-asset BTCUSD pool display composite, e.g. `"0.001 frBTC + 72.5 frUSD"`.
     *  Null when either leg is not a valid raw amount. */
    fun coinPairDisplay(frbtcRaw: String, frusdRaw: String): String? {
        val a = rawAmountDisplay(frbtcRaw) ?: return null
        val b = rawAmountDisplay(frusdRaw) ?: return null
        return "$a frBTC + $b frUSD"
    }

    /**
     * Build an `LpPosition` for the BTCUSD pool. A malformed/zero LP raw →
     * null. LP balance and supply are 18-decimal raws, the two legs are
     * 8-decimal raws.
     */
    fun btcusdLpPosition(
        lpRaw: String,
        frbtcRaw: String,
        frusdRaw: String,
        supplyRaw: String,
    ): LpPosition? {
        val lp = lpRaw.toBigDecimalOrNull() ?: return null
        if (lp.signum() <= 0) return null
        // A malformed supply shows as 0.0 and does not drop the position, unlike a bad LP balance.
        val supply = supplyRaw.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // All arguments are positional, so their order must match the LpPosition constructor.
        return LpPosition(
            POOL_ID,
            "frBTC / frUSD",
            "32:0",
            "4:1776",
            "frBTC",
            "frUSD",
            lp.movePointLeft(18).toDouble(),
            rawToDouble(frbtcRaw),
            rawToDouble(frusdRaw),
            supply.movePointLeft(18).toDouble(),
        )
    }

    /**
     * Withdraw estimate from the raw frBTC and frUSD amounts (8 decimals).
     * Null when not ok or when either is a malformed / zero-or-negative raw.
     */
    fun removePreviewEstimate(ok: Boolean, frbtcRaw: String, frusdRaw: String): WithdrawEstimate? {
        val frbtc = frbtcRaw.toBigDecimalOrNull() ?: return null
        val frusd = frusdRaw.toBigDecimalOrNull() ?: return null
        // Both raws must parse before ok is checked. A false ok still returns null.
        if (!ok || frbtc.signum() <= 0 || frusd.signum() <= 0) {
            return null
        }
        return WithdrawEstimate(
            frbtc.movePointLeft(8).toDouble(),
            frusd.movePointLeft(8).toDouble(),
        )
    }

    /** Candle bucket in seconds: hourly for 24h/7d, daily otherwise. */
    fun candleBucketFor(range: String): UInt = if (range == "24h" || range == "7d") 3600u else 86400u

    /** Window length in seconds for a chart range; null for an unknown range. */
    fun rangeWindowSec(range: String): ULong? = when (range) {
        "24h" -> 86_400UL
        "7d" -> 604_800UL
        "30d" -> 2_592_000UL
        else -> null
    }

    /**
     * Keep only the points inside the range window measured back from
     * `nowSec`. An unknown range returns the points unchanged.
     */
    fun trimToRange(points: List<PricePointFfi>, range: String, nowSec: ULong): List<PricePointFfi> {
        val windowSec = rangeWindowSec(range) ?: return points
        // This guards against ULong underflow. Without it, nowSec below the window would wrap the
        // cutoff to a huge value and filter out every point.
        val cutoff = if (nowSec > windowSec) nowSec - windowSec else 0UL
        // The boundary is inclusive, so a point exactly at the cutoff is kept.
        return points.filter { it.timestamp >= cutoff }
    }
}
