/*
 * Carries txids of two broadcast transactions and an optional error text.
 */
package uniffi.dalbeno_wallet_ffi

data class ChainBroadcastResult (
    var `tx1Txid`: kotlin.String, 
    var `tx2Txid`: kotlin.String, 
    var `error`: kotlin.String?
)
{
    
    companion object
}
