/*
 * Turns raw numeric strings into display text: scaled integer amounts become decimals, basis
 * points become percentages, and block counts become rough durations. Each formatter trims its
 * input and returns an em dash for blank or unparseable text. Amounts at or above 0.01 are rounded
 * to two places, and smaller ones keep more digits.
 */
package io.dalbeno.android.wallet.fire

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

object FireFormat {
    /** Convert a raw u128 amount (scaled by 10^[decimals]) to a human-friendly decimal string. */
    fun formatBalance(raw: String, decimals: Int = 8): String {
        if (raw.trim().isEmpty()) return EM_DASH
        return try {
            val v = BigInteger(raw.trim())
            // With raw "123456789" and 8 decimals this gives 1.23456789, which passes the 0.01 cap
            // and shows as "1.23".
            val with_dec = BigDecimal(v).movePointLeft(decimals)
            val cap = BigDecimal.ONE.movePointLeft(2)
            val outStr = if (with_dec >= cap) {
                with_dec.setScale(2, RoundingMode.HALF_UP).toPlainString()
            } else {
                // Small amounts keep every scaled digit, so raw "500" becomes "0.000005" once
                // trailing zeros are stripped.
                with_dec.setScale(decimals, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString()
                    .ifEmpty { "0" }
            }
            outStr
        } catch (e: Throwable) {
            EM_DASH
        }
    }

    /** Convert a raw u128 amount string (10^8-scaled) to a capped decimal display. */
    fun u128ToDecimal(raw: String, decimals: Int = 8): String {
        if (raw.trim().isEmpty()) return EM_DASH
        return try {
            val v = BigInteger(raw.trim())
            val bd = BigDecimal(v).movePointLeft(decimals)
            val cap = BigDecimal.ONE.movePointLeft(2)
            if (bd >= cap) {
                // Unlike formatBalance, trailing zeros are stripped here, so 1.50 shows as "1.5".
                bd.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            } else {
                // Rounding to six places can reach zero, so raw "40" (0.0000004) shows as "0".
                bd.setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
                    .ifEmpty { "0" }
            }
        } catch (e: Throwable) {
            EM_DASH
        }
    }

    /** If the string is decimal and ≥ 0.01, coerce to 2dp. */
    fun capTo2(s: String): String {
        // Strings without a dot, such as whole numbers, are returned untouched.
        if (!s.contains('.')) return s
        val d = s.toBigDecimalOrNull() ?: return s
        val cap = BigDecimal.ONE.movePointLeft(2)
        return if (d >= cap) d.setScale(2, RoundingMode.HALF_UP).toPlainString() else s
    }

    fun formatBps(bpsStr: String): String {
        if (bpsStr.trim().isEmpty()) return EM_DASH
        return try {
            val bps = BigDecimal(bpsStr.trim())
            // One percent is 100 basis points, so "250" gives "2.50%".
            bps.divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString() + "%"
        } catch (e: Throwable) {
            EM_DASH
        }
    }

    fun formatBlocks(blocksStr: String): String {
        if (blocksStr.trim().isEmpty()) return EM_DASH
        return try {
            val blocks = blocksStr.trim().toLong()
            // Treats a block as ten minutes and divides as integers, so 5 gives "~50m", 30 gives
            // "~5h" and 300 gives "~2d".
            when {
                blocks < 6 -> "~${blocks * 10}m"
                blocks < 144 -> "~${blocks / 6}h"
                else -> "~${blocks / 144}d"
            }
        } catch (e: Throwable) {
            EM_DASH
        }
    }

    /** Return the trimmed string, or the em-dash placeholder when it is empty. */
    fun orDash(raw: String): String = raw.trim().ifEmpty { EM_DASH }

    private const val EM_DASH = "—"
}
