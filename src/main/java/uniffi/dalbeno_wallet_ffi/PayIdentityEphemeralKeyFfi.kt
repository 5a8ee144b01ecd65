package uniffi.dalbeno_wallet_ffi

/**
 * Stripe ephemeral key material for an identity verification session.
 */
data class PayIdentityEphemeralKeyFfi (
    var `ephemeralKeySecret`: kotlin.String
    , 
    var `verificationSessionId`: kotlin.String
    , 
    var `stripeApiVersion`: kotlin.String
    
)
{
    
    /**
     * The empty companion object lets callers add type-level extension functions here.
     */
    companion object
}
