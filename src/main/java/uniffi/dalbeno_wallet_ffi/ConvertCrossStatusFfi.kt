package uniffi.dalbeno_wallet_ffi

/**
 * Outcome of one cross-chain quote leg.
 */
enum class ConvertCrossStatusFfi {
    
    /**
     * The route was priced.
     */
    OK,
    /**
     * No route was found.
     */
    FAILED,
    /**
     * Venue unusable now.
     */
    UNAVAILABLE;
    /**
     * Kept empty so companion extension functions can be attached to ConvertCrossStatusFfi.
     */
    companion object
}
