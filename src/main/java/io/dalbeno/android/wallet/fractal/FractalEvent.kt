package io.dalbeno.android.wallet.fractal

/** A Fractal history event row. */
data class FractalEvent(
    val stage: Int,
    val unix: Long,
    val txid: String?,
    val chain: String?,
    val note: String?,
    val height: Long? = null,
    val logIndex: Int? = null,
)
