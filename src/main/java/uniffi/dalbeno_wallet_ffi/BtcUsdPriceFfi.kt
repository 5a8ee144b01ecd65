/*
 * Carries a BTC/USD price result, with numeric fields kept as strings.
 */
package uniffi.dalbeno_wallet_ffi

data class BtcUsdPriceFfi (
    var `found`: kotlin.Boolean, 
    var `usdPerBtc`: kotlin.String, 
    var `marginalPriceQ`: kotlin.String, 
    var `priceQScale`: kotlin.String
) {
    companion object
}
