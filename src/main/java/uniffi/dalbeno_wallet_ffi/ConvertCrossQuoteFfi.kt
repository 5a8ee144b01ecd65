package uniffi.dalbeno_wallet_ffi

/**
 * Cross-chain quote for the client (raw integer strings).
 */
data class ConvertCrossQuoteFfi(
    var `key`: kotlin.String, 
    var `status`: ConvertCrossStatusFfi, 
    var `outRaw`: kotlin.String, 
    var `outDecimals`: kotlin.UInt, 
    var `quoteId`: kotlin.String, 
    var `reason`: kotlin.String, 
    var `fees`: List<ValueOutFeeFfi>, 
) {
    /**
     * Empty, so other files can declare extensions called on the type name itself.
     */
    companion object
}
