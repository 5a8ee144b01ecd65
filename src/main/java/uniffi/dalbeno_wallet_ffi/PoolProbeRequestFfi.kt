/*
 * Mutable request carrying two alkane strings and a cache key string.
 */
package uniffi.dalbeno_wallet_ffi

data class PoolProbeRequestFfi (
    var `alkaneA`: kotlin.String, 
    var `alkaneB`: kotlin.String, 
    var `cacheKey`: kotlin.String
) {
    companion object
}
