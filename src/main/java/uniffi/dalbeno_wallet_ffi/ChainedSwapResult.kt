/*
 * Holds the result of a two-transaction swap: the wrap and swap txids, a fee in sats for each, and
 * an error text that may be null.
 */
package uniffi.dalbeno_wallet_ffi

data class ChainedSwapResult (
    var `wrapTxid`: kotlin.String, 
    var `swapTxid`: kotlin.String, 
    var `feeSatsTx1`: kotlin.ULong, 
    var `feeSatsTx2`: kotlin.ULong, 
    var `error`: kotlin.String? 
) {
    
    companion object
}
