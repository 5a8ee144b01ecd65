/*
 * Converts between decimal amount strings and integer base units, and derives spend amounts from a
 * balance. Parsing and formatting take a decimals count, and the LP helpers fix it at eight. The
 * percent and pending helpers both keep their results between zero and the balance.
 */
package io.dalbeno.android.wallet.fire

import java.math.BigInteger

object FireAmount {
    private const val SCALE_DECIMALS = 8
    val SCALE: BigInteger = BigInteger.TEN.pow(SCALE_DECIMALS)
    fun parseLpAmountToBaseUnits(input: String) = parseAmountToBaseUnits(input, SCALE_DECIMALS)

    fun parseAmountToBaseUnits(input: String, decimals: Int): BigInteger? {
        val scale = BigInteger.TEN.pow(decimals)
        val trimmed = input.trim()
        if (trimmed.isEmpty()) return null
        // Accepts digits with at most one dot, so "5", "5.", ".5" and "." pass, while signs,
        // exponents, commas and spaces inside the number return null.
        if (!Regex("^\\d*(\\.\\d*)?$").matches(trimmed)) return null
        val parts = trimmed.split('.', limit = 2)
        val whole = parts.getOrNull(0) ?: ""
        // Extra fraction digits beyond `decimals` are truncated
        val frac = ((parts.getOrNull(1) ?: "") + "0".repeat(decimals)).take(decimals)
        // Example with 8 decimals: "1.5" gives 1 × 10^8 plus 50000000, so 150000000.
        val value = (if (whole.isNotEmpty()) BigInteger(whole).multiply(scale) else BigInteger.ZERO)
            .add(if (frac.isNotEmpty()) BigInteger(frac) else BigInteger.ZERO)
        // A zero result returns null, so "0", "0.0" and "." are rejected like malformed input.
        return if (value.signum() > 0) value else null
    }

    fun formatBaseUnitsAsLpDisplay(raw: BigInteger) = formatBaseUnits(raw, SCALE_DECIMALS)

    fun formatBaseUnits(raw: BigInteger, decimals: Int): String {
        val scale = BigInteger.TEN.pow(decimals)
        val negative = raw.signum() < 0
        val abs = raw.abs()
        val whole = abs.divide(scale)
        // The remainder is left-padded, so 150000000 with 8 decimals prints 1.50000000, and
        // trailing zeros are kept.
        val frac = abs.remainder(scale).toString().padStart(decimals, '0')
        return buildString {
            if (negative) append('-')
            append(whole.toString()).append('.').append(frac)
        }
    }

    // pct is a fraction of the balance (1.0 = the whole balance), rounded to whole percent
    fun applyPercentToBaseUnits(rawBalance: BigInteger, pct: Double): BigInteger {
        if (rawBalance.signum() <= 0) return BigInteger.ZERO
        // Example: pct 0.333 rounds to 33, so a balance of 1000 gives 1000 × 33 / 100 = 330, and
        // the division truncates.
        val percent = Math.round(pct * 100.0).toInt()
        if (percent <= 0) return BigInteger.ZERO
        if (percent >= 100) return rawBalance
        return rawBalance.multiply(BigInteger.valueOf(percent.toLong())).divide(BigInteger.valueOf(100L))
    }

    fun spendableMinusPending(rawBalance: BigInteger, pendingRaw: BigInteger): BigInteger {
        if (rawBalance.signum() <= 0) return BigInteger.ZERO
        if (pendingRaw.signum() <= 0) return rawBalance
        val remaining = rawBalance.subtract(pendingRaw)
        return if (remaining.signum() > 0) remaining else BigInteger.ZERO
    }
}
