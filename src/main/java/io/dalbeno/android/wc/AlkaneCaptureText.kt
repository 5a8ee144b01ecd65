package io.dalbeno.android.wc

import io.dalbeno.android.R

/**
 * Result-screen wording for alkane-capture refusals. The producer embeds a stable token in
 * its user-facing message as "[alkane-capture:<code>]"; the code is resolved here to a
 * localized string resource.
 */
object AlkaneCaptureText {
    /**
     * Tokens look like "[alkane-capture:cenotaph]"; the code runs from after this prefix to the
     * first ']'.
     */
    const val TOKEN_PREFIX = "[alkane-capture:"

    /** code -> String resource name. */
    val KEY_NAMES: Map<String, String> = linkedMapOf(
        "alkanes_uncaptured" to "alkane_capture_uncaptured",
        "alkanes_unknown" to "alkane_capture_unknown",
        "alkane_target_op_return" to "alkane_capture_target_op_return",
        "alkane_target_out_of_range" to "alkane_capture_target_out_of_range",
        "cenotaph" to "alkane_capture_cenotaph",
        "undecodable_runestone" to "alkane_capture_undecodable",
        "alkane_sighash_not_all" to "alkane_capture_sighash_not_all",
    )

    /** The alkane-capture code carried in [raw], or null when the message is plain. */
    fun code(raw: String?): String? {
        // A null message yields null here, and an absent prefix gives -1 from indexOf.
        val start = raw?.indexOf(TOKEN_PREFIX) ?: return null
        if (start < 0) return null
        // For "x [alkane-capture:cenotaph]", start is 2 and from is 2 + 16 = 18.
        val from = start + TOKEN_PREFIX.length
        val end = raw.indexOf(']', startIndex = from)
        // Rejects an empty code "[alkane-capture:]" and a missing ']', where indexOf returns -1.
        if (end <= from) return null
        // An unrecognized code is still returned; stringRes maps it to null, so the message
        // renders unchanged.
        return raw.substring(from, end)
    }

    /** Localized string resource for [code]; null means "render the message unchanged". */
    @androidx.annotation.StringRes
    fun stringRes(code: String?): Int? = when (code) {
        "alkanes_uncaptured" -> R.string.alkane_capture_uncaptured
        "alkanes_unknown" -> R.string.alkane_capture_unknown
        "alkane_target_op_return" -> R.string.alkane_capture_target_op_return
        "alkane_target_out_of_range" -> R.string.alkane_capture_target_out_of_range
        "cenotaph" -> R.string.alkane_capture_cenotaph
        "undecodable_runestone" -> R.string.alkane_capture_undecodable
        "alkane_sighash_not_all" -> R.string.alkane_capture_sighash_not_all
        else -> null
    }

    /** Convenience: token -> resource in one step (null when the message is plain). */
    @androidx.annotation.StringRes
    fun forMessage(raw: String?): Int? = stringRes(code(raw))
}
