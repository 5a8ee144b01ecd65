/*
 * Mutable value record of four fields; only decimals may be null.
 */
package uniffi.dalbeno_wallet_ffi

data class TokenName(
    var `id`: String, 
    var `name`: String, 
    var `symbol`: String, 
    var `decimals`: kotlin.UInt?
) {
    companion object
}
