/*
 * Holds one candle with a millisecond timestamp and double prices; as a data class it compares by
 * all six fields.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * One bar of BTC/USD price data.
 */
data class BtcUsdCandleFfi(
    var `timestampMs`: kotlin.ULong, 
    var `open`: kotlin.Double, 
    var `high`: kotlin.Double, 
    var `low`: kotlin.Double, 
    var `close`: kotlin.Double, 
    var `volumeBtc`: kotlin.Double) {
    
    companion object
}
