/*
 * Mutable record of one trade in which side, amounts, price, pool and maker are kept as strings,
 * and only the timestamp is numeric and unsigned.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * One trade from the trade history.
 */
data class TradeFfi(
    var `txid`: kotlin.String, 
    var `timestamp`: kotlin.ULong, 
    var `side`: kotlin.String, 
    var `baseAmount`: kotlin.String, 
    var `quoteAmount`: kotlin.String, 
    var `quoteSymbol`: kotlin.String, 
    var `priceUsd`: kotlin.String, 
    var `poolId`: kotlin.String, 
    var `maker`: kotlin.String
) {
    
    companion object
}
