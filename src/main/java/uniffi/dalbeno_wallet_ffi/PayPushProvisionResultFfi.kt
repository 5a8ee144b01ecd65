/*
 * Pairs a raw payload byte array with an unsigned expiry in seconds; the data-class equality
 * compares the array by reference.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayPushProvisionResultFfi (
    var `payload`: kotlin.ByteArray, 
    var `expiresAtSec`: kotlin.ULong
) {
    public companion object
}
