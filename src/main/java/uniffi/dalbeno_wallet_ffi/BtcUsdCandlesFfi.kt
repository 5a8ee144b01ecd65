package uniffi.dalbeno_wallet_ffi

/**
 * Result of a BTC/USD candle fetch. `reason` describes why the
 * fetch failed when `ok` is false.
 */
data class BtcUsdCandlesFfi(
    var `ok`: kotlin.Boolean, 
    var `rows`: List<BtcUsdCandleFfi>, 
    var `hasMore`: kotlin.Boolean, 
    var `reason`: kotlin.String) {
    
    /**
     * Empty companion, kept so extensions can be attached to the type itself.
     */
    companion object
}
