package uniffi.dalbeno_wallet_ffi

/**
 * BTCUSD swap quote. `height` is null when no block height is known.
 */
data class BtcusdSwapQuoteFfi (
    var `kind`: BtcusdQuoteStatus, 
    var `curveAmountIn`: kotlin.String, 
    var `grossOut`: kotlin.String, 
    var `netOut`: kotlin.String, 
    var `minOut`: kotlin.String, 
    var `signedMinDy`: kotlin.String, 
    var `wrapFeePer1000`: kotlin.UInt, 
    var `unwrapFeePer1000`: kotlin.UInt, 
    var `priceImpact`: kotlin.Double, 
    var `height`: kotlin.ULong?, 
    var `reason`: kotlin.String
) {
    /**
     * The empty companion lets callers attach static-style extensions. Equality and hashing cover
     * every var field, including a null height.
     */
    companion object
}
