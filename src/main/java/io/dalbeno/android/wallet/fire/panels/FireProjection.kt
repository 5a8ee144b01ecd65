package io.dalbeno.android.wallet.fire.panels

/** A computed projection with share, daily and annual labels. */
internal data class FireProjection(
    val shareLabel: String,
    val dailyLabel: String,
    val annualLabel: String,
)
