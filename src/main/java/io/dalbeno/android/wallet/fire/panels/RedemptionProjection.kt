package io.dalbeno.android.wallet.fire.panels

/** Computed preview of a redemption: gross LP, fee and LP received. */
private data class RedemptionProjection(
    val grossLpLabel: String,
    val feeLabel: String,
    val lpReceived: String,
)
