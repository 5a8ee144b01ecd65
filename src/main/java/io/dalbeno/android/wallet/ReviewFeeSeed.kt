package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FeeEstimates

/**
 * The fee-rate chip prefill rule: a user-typed value wins; otherwise prefill
 * with the live `normal` rate; otherwise blank.
 */
object ReviewFeeSeed {

    /**
     * Prefill decision. [current] is the user's current rate (nullable).
     * [live] carries the fee estimates. Returns what the chip/field
     * should hold: `current`, else `live.normal` if finite+positive, else null.
     */
    fun seed(current: Float?, live: FeeEstimates?): Float? {
        // A user-typed value is returned as is, with no finite or positive check.
        if (current != null) return current
        val normal = live?.normalSatPerVb ?: return null
        // NaN, infinite, zero or negative estimates give null, which makes needsPick true once
        // loaded.
        return if (normal.isFinite() && normal > 0f) normal else null
    }

    /** Whether a rate must be picked by hand: the field has no user value,
     *  the live rates have loaded, and they give nothing to prefill from. */
    fun needsPick(current: Float?, liveLoaded: Boolean, live: FeeEstimates?): Boolean =
        current == null && liveLoaded && seed(null, live) == null

    /** Parse a free-typed fee rate (decimals like "1.1", comma accepted).
     *  Null for empty/0/negative/garbage. */
    fun parsePick(text: String): Float? {
        // Comma becomes dot, so "1,5" parses as 1.5.
        val v = text.trim().replace(',', '.').toFloatOrNull() ?: return null
        // toFloatOrNull accepts "NaN" and "Infinity", so those are rejected here along with 0 and
        // negatives.
        if (!v.isFinite() || v <= 0f) return null
        return v
    }

    /** Chip/field display text for a rate (blank when there is none). */
    fun chipText(rate: Float?): String = rate?.toString() ?: ""

    /**
     * Clamps [rate] up to [floor] when a positive floor is given.
     */
    fun atLeast(rate: Float, floor: Float): Float =
        if (floor > 0f && rate < floor) floor else rate
}
