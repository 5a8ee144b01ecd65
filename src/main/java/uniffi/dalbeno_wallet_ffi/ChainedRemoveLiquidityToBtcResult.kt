/*
 * Holds the result of a two-transaction liquidity removal: the burn and unwrap txids, a fee in
 * sats for each, and an error text that may be null.
 */
package uniffi.dalbeno_wallet_ffi

data class ChainedRemoveLiquidityToBtcResult (
    var `burnTxid`: kotlin.String, 
    var `unwrapTxid`: kotlin.String, 
    var `feeSatsTx1`: kotlin.ULong, 
    var `feeSatsTx2`: kotlin.ULong, 
    var `error`: kotlin.String? 
) {
    
    companion object
}
