/*
 * Mutable data record for a token's market entry: identifier strings, USD price, 24-hour change,
 * one-day volume, market cap and an image URL.
 */
package uniffi.dalbeno_wallet_ffi

data class TokenMarket (
    var `id`: kotlin.String, 
    var `symbol`: kotlin.String, 
    var `name`: kotlin.String, 
    var `priceUsd`: kotlin.Double, 
    var `priceChange24h`: kotlin.Double, 
    var `volume1dUsd`: kotlin.Double, 
    var `marketcapUsd`: kotlin.Double, 
    var `imageUrl`: kotlin.String
) {
    companion object
    
}
