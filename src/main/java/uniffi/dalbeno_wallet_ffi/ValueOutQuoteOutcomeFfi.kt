/*
 * Holds the outcome of a quote as a nullable quote and a nullable error string.
 */
package uniffi.dalbeno_wallet_ffi

public data class ValueOutQuoteOutcomeFfi (
    public var `quote`: ValueOutQuoteFfi?, 
    public var `error`: kotlin.String?
) {
    public companion object
}
