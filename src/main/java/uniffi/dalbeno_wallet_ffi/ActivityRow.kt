/*
 * Records a transaction id, unsigned block and timestamp, and a signed BTC delta that can be
 * negative.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityRow (
    var `txid`: kotlin.String, 
    var `block`: kotlin.ULong, 
    var `timestamp`: kotlin.ULong, 
    var `btcDelta`: kotlin.Long
) {
    
    companion object
}
