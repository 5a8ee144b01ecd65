/*
 * Mutable data class holding one prepared pool operation: a PoolCallFfi value, hex strings with
 * their txids, amount strings, and unsigned fee, change, input and step counts.
 */
package uniffi.dalbeno_wallet_ffi

data class PoolPreparedFfi (
    var `call`: PoolCallFfi, 
    var `psbtHex`: kotlin.String, 
    var `numInputs`: kotlin.UInt, 
    var `feeSats`: kotlin.ULong, 
    var `changeSats`: kotlin.ULong, 
    var `tx1Hex`: kotlin.String, 
    var `tx1Txid`: kotlin.String, 
    var `feeSatsTx1`: kotlin.ULong, 
    var `tx2Hex`: kotlin.String, 
    var `tx2Txid`: kotlin.String, 
    var `feeSatsTx2`: kotlin.ULong, 
    var `paramsCsv`: kotlin.String, 
    var `frbtcOut`: kotlin.String, 
    var `frusdOut`: kotlin.String, 
    var `minFrbtc`: kotlin.String, 
    var `minFrusd`: kotlin.String, 
    var `steps`: kotlin.UInt, 
    var `unsignedTxid`: kotlin.String
) {
    /**
     * Empty companion object, kept so extension functions can attach to the type.
     */
    companion object
}
