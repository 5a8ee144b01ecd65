/*
 * Carries one prepared transaction as hex, with its txid and its fee in sats.
 */
package uniffi.dalbeno_wallet_ffi

data class ChainedSingleTxPreparation (
    var `txHex`: kotlin.String, 
    var `txTxid`: kotlin.String, 
    var `feeSats`: kotlin.ULong 
) {
    
    companion object
}
