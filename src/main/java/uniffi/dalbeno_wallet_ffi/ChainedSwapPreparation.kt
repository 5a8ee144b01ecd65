/*
 * Carries two prepared transactions as hex, each with its own txid and fee in sats, numbered tx1
 * and tx2.
 */
package uniffi.dalbeno_wallet_ffi

data class ChainedSwapPreparation (
    var `tx1Hex`: kotlin.String, 
    var `tx2Hex`: kotlin.String, 
    var `tx1Txid`: kotlin.String, 
    var `tx2Txid`: kotlin.String, 
    var `feeSatsTx1`: kotlin.ULong, 
    var `feeSatsTx2`: kotlin.ULong 
) {
    
    companion object
}
