package io.dalbeno.android.wallet

/**
 * A swap/supply input that's been user-confirmed but not yet signed.
 * See [SwapReviewed] for the full snapshot.
 *
 *   - [mode]: flows through validation / dispatch.
 *   - [fromSym], [toSym], [amountIn]: shown in the Review panel and
 *     replayed into the executor on confirm.
 */
data class SwapDraft(
    val mode: SwapMode,
    val fromSym: String,
    val toSym: String,
    val amountIn: String,
)
