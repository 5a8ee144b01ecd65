/*
 * Holds one cross-chain quote as plain mutable fields, with amounts and ETA kept as strings and a
 * fixed-rate flag.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Cross-chain quote. Amounts and ETA are strings.
 */
data class XChainQuoteFfi (
    var quoteId: kotlin.String,
    var estimatedAmountTo: kotlin.String,
    var minAmountFrom: kotlin.String,
    var maxAmountFrom: kotlin.String,
    var estimatedEta: kotlin.String,
    var providerTag: kotlin.String,
    var fixedRate: kotlin.Boolean
) {
    /**
     * An empty companion lets extension functions be declared on it and called through the class
     * name.
     */
    companion object
}
