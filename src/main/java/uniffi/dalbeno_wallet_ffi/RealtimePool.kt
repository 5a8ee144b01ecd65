/*
 * Mutable description of one pool: two tokens with their symbols and reserves, plus a fee rate.
 */
package uniffi.dalbeno_wallet_ffi

data class RealtimePool (
    var `poolId`: kotlin.String, 
    var `tokenA`: kotlin.String, 
    var `tokenB`: kotlin.String, 
    var `symbolA`: kotlin.String, 
    var `symbolB`: kotlin.String, 
    var `reserveA`: kotlin.String, 
    var `reserveB`: kotlin.String, 
    var `totalFeePer1000`: kotlin.UInt, 
) {
    
    companion object
}
