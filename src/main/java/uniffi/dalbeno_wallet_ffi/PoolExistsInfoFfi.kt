/*
 * Mutable pair holding whether a pool exists, plus a pool id string.
 */
package uniffi.dalbeno_wallet_ffi

data class PoolExistsInfoFfi (
    var `poolExists`: kotlin.Boolean, 
    var `poolId`: kotlin.String
) {
    companion object
}
