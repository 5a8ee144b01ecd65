/*
 * One price point: an unsigned timestamp, with price and volume kept as strings.
 */
package uniffi.dalbeno_wallet_ffi

data class PricePointFfi (
    var `timestamp`: kotlin.ULong, 
    var `priceUsd`: kotlin.String, 
    var `volumeUsd`: kotlin.String
) {
    companion object
}
