/*
 * Holds one fee leg: the asset sold and its amounts as strings.
 */
package uniffi.dalbeno_wallet_ffi

data class FeeLegFfi (
    var `sell`: FeeLegSideFfi, 
    var `amountIn`: kotlin.String, 
    var `minDy`: kotlin.String, 
    var `netOut`: kotlin.String, 
    var `minOut`: kotlin.String
) {
    
    companion object
}
