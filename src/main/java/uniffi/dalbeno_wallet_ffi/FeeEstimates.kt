/*
 * Bundles the fast, normal and slow rates as mutable floats in one value.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Fee-rate tiers (sat/vB).
 */
data class FeeEstimates(
    var fastSatPerVb: kotlin.Float, 
    var normalSatPerVb: kotlin.Float, 
    var slowSatPerVb: kotlin.Float
) {
    companion object
}
