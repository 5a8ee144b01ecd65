/*
 * Collects source, stable, raw amount and recipient strings, optional quote, probe and priced
 * results, and send-status fields.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("UNUSED_PARAMETER")
data class ValueOutInputFfi (
        var source: ValueOutSourceFfi, 
        var stable: ValueOutStableFfi, 
        var amountText: kotlin.String, 
        var recipient: kotlin.String, 
        var quote: ValueOutQuoteOutcomeFfi?, 
        var probe: ValueOutProbeFfi?, 
        var priced: ValueOutPricedFfi?, 
        var ethUser: kotlin.Boolean?, 
        var ethUnavailable: kotlin.Boolean, 
        var btcUsd: kotlin.String?, 
        var hasPhrase: kotlin.Boolean, 
        var sending: kotlin.Boolean, 
        var sendError: kotlin.String?, 
        var sentTxid: kotlin.String?) {
            companion object
}
