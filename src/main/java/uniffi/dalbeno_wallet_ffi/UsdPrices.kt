package uniffi.dalbeno_wallet_ffi

/**
 * Spot USD prices (`$/BTC`, `$/frBTC`).
 */
public data class UsdPrices (
    var `btcUsd`: kotlin.Double,
    var `frbtcUsd`: kotlin.Double,
    var `fetchedAt`: kotlin.ULong
) {


    /**
     * The empty companion lets callers attach extension members reachable as UsdPrices.X.
     */
    public companion object
}
