/*
 * Gathers the whole Remove screen into one mutable value, with the pool kind, percent choices,
 * rows, slippage and call-to-action always present, and nullable text lines, btc[usd] request,
 * supply and call.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * The complete Remove screen state, flat.
 */
data class PoolRemoveScreenFfi (
    var `kind`: PoolKindFfi, 
    var `balanceLine`: UiTextFfi?, 
    var `percents`: kotlin.collections.List<PoolPercentFfi>, 
    var `canPickBtc`: kotlin.Boolean, 
    var `asBtc`: kotlin.Boolean, 
    var `receiveAlkane`: UiTextFfi?, 
    var `receiveBtc`: UiTextFfi?, 
    var `estimate`: UiTextFfi?, 
    var `minLine`: UiTextFfi?, 
    var `rows`: kotlin.collections.List<UiRowFfi>, 
    var `slippage`: ConvertSlippageFfi, 
    var `cta`: PoolCtaFfi, 
    /**
     * Optional btc[usd] quote request for the removal.
     */
    var `btcusdRequest`: PoolBtcusdRemoveRequestFfi?, 
    var `supplyNeeded`: kotlin.String?, 
    var `call`: PoolCallFfi?, 
) {
    /**
     * An empty companion still lets extension members be declared on the type itself.
     */
    companion object
}
