/*
 * Mutable data record for one chart candle, where every field, including the millisecond
 * timestamp, is a Double.
 */
package uniffi.dalbeno_wallet_ffi

data class TokenChartCandle (
    var `timestampMs`: kotlin.Double, 
    var `open`: kotlin.Double, 
    var `high`: kotlin.Double, 
    var `low`: kotlin.Double, 
    var `close`: kotlin.Double, 
    var `volume`: kotlin.Double
) {
    companion object
    
}
