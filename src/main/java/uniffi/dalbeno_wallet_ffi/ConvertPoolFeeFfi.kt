package uniffi.dalbeno_wallet_ffi

/**
 * Trading fee of a single pool.
 */
data class ConvertPoolFeeFfi (
    /** Pool ID as a string. */
    var poolId: kotlin.String, 
    /** Fee in parts per 1000. */
    var feePer1000: kotlin.UInt
) {
    /**
     * feePer1000 = 3 means 3/1000, so 0.3% of the amount traded.
     */
    companion object
}
