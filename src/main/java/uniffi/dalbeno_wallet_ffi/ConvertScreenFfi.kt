/*
 * Holds one snapshot of convert-screen state as a mutable data class, so equals, hashCode and copy
 * work field by field; each nullable field, such as rateWarning, call or next, can be null
 * independently.
 */
package uniffi.dalbeno_wallet_ffi

// Everything the convert screen needs to render its current state.
data class ConvertScreenFfi (
    var `route`: uniffi.dalbeno_wallet_ffi.ConvertRouteKindFfi, 
    var `supported`: kotlin.Boolean, 
    var `receiveAmount`: kotlin.String, 
    var `rateLine`: uniffi.dalbeno_wallet_ffi.UiTextFfi, 
    var `rateWarning`: uniffi.dalbeno_wallet_ffi.UiTextFfi?, 
    var `detailRows`: List<uniffi.dalbeno_wallet_ffi.UiRowFfi>, 
    var `slippage`: ConvertSlippageFfi, 
    var `cta`: ConvertCtaFfi, 
    var `showExternalDest`: kotlin.Boolean, 
    var `externalDestError`: uniffi.dalbeno_wallet_ffi.UiTextFfi?, 
    var `call`: ConvertCallFfi?, 
    var `feePoolId`: kotlin.String?, 
    var `next`: ConvertDraftFfi?, 
    var `quoting`: kotlin.Boolean, 
    var `feeRows`: List<UiRowFfi>, 
) {
    /**
     * The empty companion gives a target for companion extension functions declared outside this
     * class.
     */
    companion object
}
