package io.dalbeno.android.wallet.fractal

/** A row of the Track list. */
data class PendingSummary(
    val id: String,
    val kind: TrackKind,
    val amountText: String?,
    val stage: Int,
    val terminal: FractalTerminal?,
    val dormant: Boolean,
    val updatedUnix: Long,
)
