/*
 * Pairs an id string with a delta string in a mutable data class.
 */
package uniffi.dalbeno_wallet_ffi

data class PendingAlkaneDeltaFfi (
    var `id`: kotlin.String, 
    var `delta`: kotlin.String
) {
    companion object
}
