/*
 * Holds an asset string and its delta string, both mutable, and compared by value as a data class.
 */
package uniffi.dalbeno_wallet_ffi

data class BalanceDeltaFfi (
    var `asset`: kotlin.String, 
    var `delta`: kotlin.String
) {
    companion object
}
