/*
 * One address suggestion: a place id with primary and secondary text.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayAddressSuggestionFfi (
    var `placeId`: kotlin.String,
    var `primaryText`: kotlin.String,
    var `secondaryText`: kotlin.String) {
    public companion object
}
