package io.dalbeno.android.wallet

import android.content.Context
import java.util.Locale
import kotlin.ranges.coerceIn
import uniffi.dalbeno_wallet_ffi.defaultAlkaneSwapSlippagePct

/**
 * Tiny SharedPreferences-backed store for the user's swap
 * execution preferences. Holds:
 *   - `maxSlippagePct` — user's persistent default max slippage %,
 *     clamped to `[0.0, MAX_SLIPPAGE_PCT]` on read and write.
 *   - `deadlineBlocks` — deadline in blocks.
 */
object SwapPrefs {
    /**
     * Renaming these keys orphans saved values, so reads fall back to defaults.
     */
    private const val PREFS_NAME = "swap_prefs"
    private const val KEY_MAX_SLIPPAGE_PCT = "max_slippage_pct"
    private const val KEY_DEADLINE_BLOCKS = "deadline_blocks"

    /**
     * Default max slippage, as a percent, read from the native FFI.
     * Falls back to 3.0 if the native call fails.
     */
    fun defaultMaxSlippagePct(): Double =
        runCatching { defaultAlkaneSwapSlippagePct() }.getOrDefault(3.0)

    /// Default deadline in blocks.
    const val DEFAULT_DEADLINE_BLOCKS: Int = 25

    /// Default max slippage %, used when the stored value is
    /// missing or not finite.
    const val DEFAULT_MAX_SLIPPAGE_PCT: Double = 3.0

    /// Highest slippage % the Swap-screen field accepts.
    const val MAX_SLIPPAGE_PCT: Double = 20.0

    /// Upper slippage bound in basis points (20%).
    const val MAX_SLIPPAGE_BPS: Int = 2000

    /**
     * Format a basis-points slippage `bps` value as a percent
     * string.
     *
     * Renders with up to 2 decimals, trimming trailing zeros
     * so `500` → `"5"` and `1234` → `"12.34"`.
     */
    fun slippagePctText(bps: Int): String {
        val pct = bps / 100.0
        // Locale.ROOT keeps '.' as the separator, which the trimming below relies on.
        var s = String.format(Locale.ROOT, "%.2f", pct)
        // Stripping halts at the '.', so 1000 gives "10.00", then "10.", then "10".
        while (s.endsWith("0")) s = s.dropLast(1)
        if (s.endsWith(".")) s = s.dropLast(1)
        return s
    }

    /// Clamp a stored `max_slippage_pct` value. Null, NaN and
    /// infinite values fall back to [DEFAULT_MAX_SLIPPAGE_PCT];
    /// the result is clamped into `[0.0, MAX_SLIPPAGE_PCT]`.
    fun clampSlippagePct(stored: Double?): Double {
        val safeBps = stored?.takeIf { !it.isNaN() && !it.isInfinite() }
            ?: DEFAULT_MAX_SLIPPAGE_PCT
        // A stored 25.0 reads as 20.0, and -1.0 reads as 0.0.
        return safeBps.coerceIn(0.0, MAX_SLIPPAGE_PCT)
    }

    /// Parse a user-typed slippage percent string, returning null for
    /// blank, non-numeric, NaN/infinity, negative, or above
    /// [MAX_SLIPPAGE_PCT]. Trims surrounding whitespace.
    fun parseSlippagePct(text: String): Double? {
        val parsed = text.trim().toDoubleOrNull() ?: return null
        if (parsed.isNaN() || parsed.isInfinite()) return null
        // Both ends are inclusive, so "0" and "20" are accepted.
        if (parsed < 0.0 || parsed > MAX_SLIPPAGE_PCT) return null
        return parsed
    }

    /// The typed value if it parses as a valid slippage %, otherwise
    /// the clamped stored value.
    fun settledSlippagePct(typed: String, stored: Double): Double =
        parseSlippagePct(typed) ?: clampSlippagePct(stored)

    /// Read the persistent User default max slippage %. Clamped
    /// to `[0.0, MAX_SLIPPAGE_PCT]` per [clampSlippagePct].
    fun maxSlippagePct(ctx: Context): Double {
        val sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The value is stored as a string, and unparseable text reads as the 3.0 default.
        val raw = sp.getString(KEY_MAX_SLIPPAGE_PCT, null)
        return clampSlippagePct(raw?.toDoubleOrNull())
    }

    /// Persist the User default max slippage %. Clamps before
    /// write so a caller can't store something out of range.
    fun setMaxSlippagePct(ctx: Context, value: Double) {
        val sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sp.edit()
            .putString(KEY_MAX_SLIPPAGE_PCT, clampSlippagePct(value).toString())
            .apply()
    }

    /// Read the user's deadline-blocks setting (default 25).
    fun deadlineBlocks(ctx: Context): Int {
        val sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return sp.getInt(KEY_DEADLINE_BLOCKS, DEFAULT_DEADLINE_BLOCKS)
    }

    /// Persist the deadline-blocks setting.
    fun setDeadlineBlocks(ctx: Context, value: Int) {
        val sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // There is no range check here. apply() updates memory at once and writes to disk in the
        // background.
        sp.edit().putInt(KEY_DEADLINE_BLOCKS, value).apply()
    }
}
