package io.dalbeno.android.wallet

/**
 * The result of a trace gate run: the fold (if any), a fetch error message
 * (if any), and whether the inputs were unconfirmed.
 */
data class TxTraceRunOutcome(
    val fold: TxTraceFold?,
    val fetchError: String?,
    val inputsUnconfirmed: Boolean,
)
