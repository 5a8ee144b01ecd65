/*
 * Mutable data class holding one card's id, brand, last4, expiry month and year as unsigned
 * values, and default flag.
 */
package uniffi.dalbeno_wallet_ffi

data class PayAttachedCardFfi (
    var `id`: kotlin.String, 
    var `brand`: kotlin.String, 
    var `last4`: kotlin.String, 
    var `expMonth`: kotlin.UInt, 
    var `expYear`: kotlin.UInt, 
    var `isDefault`: kotlin.Boolean
) {
    companion object
}
