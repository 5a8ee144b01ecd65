/*
 * Holds wrap and LP txids, per-transaction fees in sats, and an optional error.
 */
package uniffi.dalbeno_wallet_ffi

data class ChainedAddLiquidityResult (
    var `wrapTxid`: kotlin.String, 
    var `lpTxid`: kotlin.String, 
    var `feeSatsTx1`: kotlin.ULong, 
    var `feeSatsTx2`: kotlin.ULong, 
    var `error`: kotlin.String?
)
{
    
    companion object
}
