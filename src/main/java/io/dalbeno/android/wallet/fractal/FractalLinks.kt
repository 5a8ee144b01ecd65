package io.dalbeno.android.wallet.fractal

import io.dalbeno.android.R

/**
 * Fixed Fractal destinations: the developer guide and the support link.
 */
object FractalLinks {
    /** Fractal's developer guide. */
    val guideUrl: String
        get() = "https://docs.wallet.example/fractal/developer-guide"

    /**
     * Shown only beside texts listed in ASKS_FOR_SUPPORT. A new string telling the user to contact
     * support needs its resource id added there.
     */
    const val SUPPORT_URL: String = "https://discord.gg/exampleinvite"

    /** Whether [SUPPORT_URL] should be attached to the string resource [text]. */
    fun needsSupport(text: Int): Boolean = text in ASKS_FOR_SUPPORT

    // String resources whose text asks the user to contact support.
    private val ASKS_FOR_SUPPORT: Set<Int> = setOf(
        R.string.fractal_terminal_paid_elsewhere,
        R.string.fractal_terminal_retired_address,
        R.string.fractal_self_sweep_stale,
        R.string.fractal_row_attention_detail,
        R.string.fractal_row_not_swept_detail,
    )
}
