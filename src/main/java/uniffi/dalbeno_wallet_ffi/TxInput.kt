/*
 * Mutable data class describing one transaction input by txid and vout, with its address, script
 * type and value.
 */
package uniffi.dalbeno_wallet_ffi

data class TxInput (
    var `txid`: kotlin.String, 
    var `vout`: kotlin.UInt, 
    var `address`: kotlin.String, 
    var `scriptType`: kotlin.String, 
    var `valueSats`: kotlin.ULong
) {
    companion object
}
