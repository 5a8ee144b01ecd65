package io.dalbeno.android.wallet.dieselfee

/**
 * One fee decision: how the fee is paid, plus an optional [note] explaining how it came about.
 */
data class FeeChoice(
    val mode: FeeMode,
    val note: DieselNote?,
)
