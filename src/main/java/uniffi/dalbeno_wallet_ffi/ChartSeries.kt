package uniffi.dalbeno_wallet_ffi

/**
 * One series within a chart. `color` is optional.
 */
public data class ChartSeries(
    var field: String, 
    var label: String, 
    var yAxis: UByte, 
    var color: String?
) {
    /**
     * yAxis is a UByte, so axis indices range from 0 to 255.
     */
    public companion object
}
