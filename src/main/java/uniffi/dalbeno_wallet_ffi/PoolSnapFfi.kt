/*
 * Holds a pool snapshot as eight mutable strings; reserves and supply stay text, so callers parse
 * them before any arithmetic.
 */
package uniffi.dalbeno_wallet_ffi

data class PoolSnapFfi (
    var `poolId`: kotlin.String, 
    var `token0Id`: kotlin.String, 
    var `token1Id`: kotlin.String, 
    var `symbol0`: kotlin.String, 
    var `symbol1`: kotlin.String, 
    var `reserve0`: kotlin.String, 
    var `reserve1`: kotlin.String, 
    var `lpSupply`: kotlin.String
) {
    companion object
}
