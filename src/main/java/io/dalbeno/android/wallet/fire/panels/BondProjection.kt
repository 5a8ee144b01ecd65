package io.dalbeno.android.wallet.fire.panels

/** Computed preview for the Bond panel. */
private data class BondProjection(
    val fireReceived: String,
    val effectivePrice: String,
)
