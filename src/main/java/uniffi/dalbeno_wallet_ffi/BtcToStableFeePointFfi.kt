/*
 * Carries one fee of a BTC-to-stable quote: its id, amount string and decimal count.
 */
package uniffi.dalbeno_wallet_ffi

data class BtcToStableFeePointFfi (
    var `id`: kotlin.String, 
    var `amount`: kotlin.String, 
    var `decimals`: kotlin.UInt
) {
    companion object
}
