/*
 * Holds a list of address autocomplete suggestions, plus an ok flag and error text.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayAddressAutocompleteResultFfi (
    var `suggestions`: List<PayAddressSuggestionFfi>,
    public var `errorReason`: kotlin.String,
    public var `ok`: kotlin.Boolean) {
    public companion object
}
