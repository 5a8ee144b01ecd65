package uniffi.dalbeno_wallet_ffi

/**
 * Revealed secrets for a virtual debit card.
 */
data class PayCardRevealedFfi (
    var `stripeCardId`: kotlin.String
    , 
    var `pan`: kotlin.String
    , 
    var `cvv`: kotlin.String
    , 
    var `expiryMonth`: kotlin.String
    , 
    var `expiryYear`: kotlin.String
    , 
    /**
     * Expiry time in Unix seconds.
     */
    var `expiresAtSec`: kotlin.ULong
    
)
{
    
    /**
     * The empty companion object lets callers attach extension functions to the type itself.
     */
    companion object
}
