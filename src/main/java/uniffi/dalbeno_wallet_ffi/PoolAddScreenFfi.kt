/*
 * Holds the whole Add-Liquidity screen state in one mutable data class: the three amounts as
 * strings, labels, rows, slippage and call-to-action, plus nullable banner, first-LP, probe,
 * BTC/USD request, supply and call parts.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * The full Add-Liquidity screen model.
 */
data class PoolAddScreenFfi(
    var kind: PoolKindFfi,
    var actionable: Boolean,
    var amountA: String,
    var amountB: String,
    var amountLp: String,
    var lpEditable: Boolean,
    /** Label of the LP receive row. */
    var lpLabel: UiTextFfi,
    var lpSymbol: String,
    var banner: PoolBannerFfi?,
    var firstLp: PoolFirstLpFfi?,
    var rows: List<UiRowFfi>,
    var slippage: ConvertSlippageFfi,
    var cta: PoolCtaFfi,
    var probe: PoolProbeRequestFfi?,
    var btcusdRequest: PoolBtcusdRequestFfi?,
    var supplyNeeded: String?,
    var call: PoolCallFfi?,
) {
    /**
     * An empty companion lets extension functions be declared on the type itself, so they are
     * called as PoolAddScreenFfi.name().
     */
    companion object
}
