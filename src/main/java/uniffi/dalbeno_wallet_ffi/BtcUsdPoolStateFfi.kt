/*
 * Carries a BTC/USD pool snapshot in a mutable data class, with reserves, supply and prices held
 * as strings that readers must parse.
 */
package uniffi.dalbeno_wallet_ffi

data class BtcUsdPoolStateFfi (
    var `found`: kotlin.Boolean, 
    var `token0`: kotlin.String, 
    var `token1`: kotlin.String, 
    var `reserve0`: kotlin.String, 
    var `reserve1`: kotlin.String, 
    var `totalSupply`: kotlin.String, 
    var `usdPerBtc`: kotlin.String, 
    var `priceScale`: kotlin.String, 
    var `d`: kotlin.String, 
    var `futureAgHeight`: kotlin.ULong, 
    var `ramping`: kotlin.Boolean
) {
    /**
     * The empty companion object gives extension functions a place to attach.
     */
    companion object
}
