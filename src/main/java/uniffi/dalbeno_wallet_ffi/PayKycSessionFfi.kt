package uniffi.dalbeno_wallet_ffi

/**
 * KYC verification session: the URL to open and the session id.
 */
data class PayKycSessionFfi (
    var `verificationUrl`: kotlin.String
    , 
    var `sessionId`: kotlin.String
    
)
{
    
    /**
     * The empty companion object allows extension functions on the type, not instances.
     */
    companion object
}
