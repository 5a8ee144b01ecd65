/*
 * Describes one unspent output, keyed by txid plus vout, with its value and confirmation state.
 */
package uniffi.dalbeno_wallet_ffi

data class BtcUtxo (
    var `txid`: kotlin.String, 
    var `vout`: kotlin.UInt, 
    var `value`: kotlin.ULong, 
    var `blockHeight`: kotlin.ULong, 
    var `confirmed`: kotlin.Boolean
) {
    companion object
}
