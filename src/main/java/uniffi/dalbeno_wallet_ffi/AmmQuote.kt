/*
 * Quote record with output amount and rate as strings, a source, hop and path-id lists, and a
 * float slippage percentage.
 */
package uniffi.dalbeno_wallet_ffi

data class AmmQuote (
    var `amountOut`: kotlin.String, 
    var `rate`: kotlin.String, 
    var `source`: kotlin.String, 
    var `hops`: List<kotlin.String>, 
    var `slippagePct`: kotlin.Float, 
    var `pathIds`: List<kotlin.String>
) {
    companion object
}
