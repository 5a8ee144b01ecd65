package uniffi.dalbeno_wallet_ffi

/**
 * Pending request the host must resolve.
 */
data class SubtunPairRequest (
    var kind: kotlin.String, 
    var requestId: kotlin.String, 
    var origin: kotlin.String, 
    var plaintextJson: kotlin.String
) {
    companion object
}
