/*
 * Bundles trades, price-history points, a next-cursor string and an EspoMetaFfi value.
 */
package uniffi.dalbeno_wallet_ffi

data class AlkaneTradesFfi (
    var `trades`: List<TradeFfi>, 
    var `priceHistory`: List<PricePointFfi>, 
    var `nextCursor`: kotlin.String, 
    var `espo`: EspoMetaFfi
) {
    companion object
}
