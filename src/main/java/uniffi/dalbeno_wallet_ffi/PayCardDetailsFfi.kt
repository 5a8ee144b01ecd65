/*
 * A plain value record holding a card's display details and lifecycle state. The expiry month and
 * year are stored as strings, not numbers.
 */
package uniffi.dalbeno_wallet_ffi

data class PayCardDetailsFfi (
    var `stripeCardId`: kotlin.String
    , 
    var `last4`: kotlin.String
    , 
    var `expiryMonth`: kotlin.String
    , 
    var `expiryYear`: kotlin.String
    , 
    var `state`: PayCardStateFfi
    , 
    var `cardholderName`: kotlin.String
    , 
    var `network`: kotlin.String
    
)
{
    
    companion object
}
