/*
 * Records one transaction's hash, explorer link and confirmation time in seconds.
 */
package uniffi.dalbeno_wallet_ffi

data class XChainTxRefFfi (
    var `txHash`: kotlin.String, 
    var `explorerUrl`: kotlin.String, 
    var `confirmedAtSec`: kotlin.ULong
) {
    
    companion object
}
