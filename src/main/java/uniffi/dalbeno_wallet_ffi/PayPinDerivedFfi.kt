/*
 * Bundles a Base64 hash and salt with the Argon2 time, memory (in KiB) and parallelism costs as
 * unsigned ints.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayPinDerivedFfi (
    var hashB64: kotlin.String, 
    var saltB64: kotlin.String, 
    var argon2TCost: kotlin.UInt, 
    var argon2MCostKib: kotlin.UInt, 
    var argon2Parallelism: kotlin.UInt
) {
    companion object
}
