package io.dalbeno.android.wallet

/**
 * A suggested fee-rate preset: a label resource and its rate.
 */
internal data class FeePreset(val label: Int, val satPerVb: Float)
