package io.dalbeno.android.wallet

import java.util.Locale
import kotlin.math.ceil

import uniffi.dalbeno_wallet_ffi.FeeEstimates

/**
 * Pure logic for seeding the editable fee-rate field with a live estimate.
 *
 * This feeds only the editable display string; nothing here signs or broadcasts.
 */
object FeeSeed {
    /** Provenance of the baseline currently shown in the field. */
    enum class Source {
        /** Field untouched. */
        NONE,

        /** Written from a fetched estimate. */
        FETCH,

        /** Written from the snapshot. */
        SNAPSHOT,

        /** The user typed or picked a value — never overwritten. */
        USER,
    }

    /** Live rate usable as an editable seed: finite and strictly positive. */
    fun seedRate(estimates: FeeEstimates?): Float? =
        estimates?.normalSatPerVb?.takeIf { it.isFinite() && it > 0f }

    /** Editable-field text for the seed rate of [estimates], or null if there is none. */
    fun seedText(estimates: FeeEstimates?): String? =
        seedRate(estimates)?.let { textOf(it) }

    /**
     * Editable-field text for a rate, rounded UP to tenths so the shown value never
     * lands below the rate. The -1e-4 epsilon compensates f32→decimal widening (a
     * stored 1.1f reads as 1.10000002…), so exact one-decimal rates are not rounded
     * up a tenth.
     */
    fun textOf(rate: Float): String {
        // Float times Double gives a Double here. With 1.1f, 11.0000002 minus 1e-4 is about
        // 10.9999, ceil gives 11, shown as 1.1. With 1.12, 11.1999 ceils to 12, shown as 1.2.
        val tenths = ceil(rate * 10.0 - 1e-4) / 10.0
        // Locale.ROOT keeps '.' as the separator on any device locale, which parse reads back.
        return "%.1f".format(Locale.ROOT, tenths)
    }

    /** Parses a typed/picked rate the way the forms do (comma as decimal separator). */
    fun parse(text: String): Float? =
        text.trim().replace(',', '.').toFloatOrNull()?.takeIf { it.isFinite() && it > 0f }

    /**
     * The seed state machine. Returns the (rate, source) to write into the field, or
     * null for "leave as-is".
     *
     * Only seeds while [formOpen]: an untouched field (NONE) takes the snapshot rate,
     * falling back to the fetched rate; a FETCH baseline is replaced by the snapshot
     * rate; SNAPSHOT and USER values are left alone.
     */
    fun nextSeed(
        source: Source,
        snapshot: FeeEstimates?,
        fetched: FeeEstimates?,
        formOpen: Boolean = true,
    ): Pair<Float, Source>? = if (!formOpen) null else when (source) {
        // USER and SNAPSHOT are final: later estimates never overwrite them.
        Source.USER -> null
        Source.SNAPSHOT -> null
        // A fetched baseline yields to a usable snapshot rate, otherwise it stays.
        Source.FETCH -> {
            val live = seedRate(snapshot)
            when {
                live != null -> live to Source.SNAPSHOT
                else -> null
            }
        }
        // Snapshot wins over fetch; with neither usable, the field stays untouched.
        Source.NONE -> seedRate(snapshot)?.let { it to Source.SNAPSHOT }
            ?: seedRate(fetched)?.let { it to Source.FETCH }
    }
}
