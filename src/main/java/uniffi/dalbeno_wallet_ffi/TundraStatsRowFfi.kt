package uniffi.dalbeno_wallet_ffi

/**
 * MARKET STATS — the stats rows of one market.
 */
data class TundraStatsRowFfi (
    var `marketId`: kotlin.String, var `title`: TundraTextFfi, var `rows`: List<TundraRowFfi>, var `selected`: kotlin.Boolean, var `enabled`: kotlin.Boolean, var `error`: TundraTextFfi?) {
    /**
     * Empty companion lets other code attach static-style extension functions to this type.
     */
    companion object
}
