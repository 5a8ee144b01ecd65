/*
 * Describes a two-token pool whose reserves and USD totals are kept as strings, while the fee is
 * an unsigned integer.
 */
package uniffi.dalbeno_wallet_ffi

data class AlkanePoolFfi (
    var `poolId`: String, 
    var `tokenA`: String, 
    var `tokenB`: String, 
    var `reserveA`: String, 
    var `reserveB`: String, 
    var `feePer1000`: kotlin.UInt, 
    var `tvlUsd`: String, 
    var `volume24hUsd`: String
) {
    
    companion object
}
