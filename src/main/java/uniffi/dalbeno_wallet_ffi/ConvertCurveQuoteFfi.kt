package uniffi.dalbeno_wallet_ffi

/**
 * Coordinator's curve quote for the client (raw integer strings).
 */
data class ConvertCurveQuoteFfi(
    var `key`: kotlin.String, 
    var `status`: ConvertCurveStatusFfi, 
    var `netOutRaw`: kotlin.String, 
    var `minOutRaw`: kotlin.String, 
    var `signedMinRaw`: kotlin.String, 
    var `reason`: kotlin.String, 
) {
    /**
     * Exists only as a receiver for extensions written elsewhere on this type.
     */
    companion object
}
