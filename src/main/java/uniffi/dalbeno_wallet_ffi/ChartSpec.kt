package uniffi.dalbeno_wallet_ffi

/**
 * Full chart specification.
 *
 * `x_field` names the column/key used for the X axis.
 */
public data class ChartSpec(
    var chartType: ChartType, 
    var title: String?, 
    var dataUrl: String?, 
    var dataFormat: String?, 
    var xField: String?, 
    var series: List<ChartSeries>, 
    var stacked: Boolean, 
    var legend: Boolean, 
    var yLabel: String?, 
    var y2Label: String?, 
    var inlineRows: String?
) {
    /**
     * Only chartType, series, stacked and legend are required; every other field may be null.
     */
    public companion object
}
