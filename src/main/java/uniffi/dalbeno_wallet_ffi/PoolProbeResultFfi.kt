/*
 * Mutable record pairing a cache key string with one PoolProbeFfi state.
 */
package uniffi.dalbeno_wallet_ffi

data class PoolProbeResultFfi (
    var `cacheKey`: kotlin.String, 
    var `result`: PoolProbeFfi
) {
    companion object
}
