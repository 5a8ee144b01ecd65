/*
 * Holds one saved card's details as mutable fields, with the expiry split into an unsigned month
 * and year and a flag marking the default card.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * A saved payment card.
 */
public data class PaySavedCardFfi (
    var `id`: kotlin.String, 
    var `brand`: kotlin.String, 
    var `last4`: kotlin.String, 
    var `expMonth`: kotlin.UInt, 
    var `expYear`: kotlin.UInt, 
    var `cardholderName`: kotlin.String, 
    var `isDefault`: kotlin.Boolean
) {
    public companion object
}
