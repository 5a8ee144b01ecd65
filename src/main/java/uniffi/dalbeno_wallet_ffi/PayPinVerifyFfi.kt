/*
 * Holds a PIN verify result together with a salt string and three Argon2 cost settings, all as
 * mutable fields.
 */
package uniffi.dalbeno_wallet_ffi

/** Outcome of a PIN verify. */
public data class PayPinVerifyFfi (
    var `ok`: kotlin.Boolean, 
    var `saltB64`: kotlin.String, 
    var `argon2TCost`: kotlin.UInt, 
    var `argon2MCostKib`: kotlin.UInt, 
    var `argon2Parallelism`: kotlin.UInt
) {
    public companion object
}
