/*
 * Holds one address split into parts, a formatted form and lat/lon as Doubles, plus an ok flag and
 * error text.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayAddressDetailsResultFfi (
    var `line1`: kotlin.String,
    var `line2`: kotlin.String,
    var `city`: kotlin.String,
    var `region`: kotlin.String,
    var `postalCode`: kotlin.String,
    var `countryIso`: kotlin.String,
    var `formatted`: kotlin.String,
    var `lat`: kotlin.Double,
    var `lon`: kotlin.Double,
    public var `errorReason`: kotlin.String,
    public var `ok`: kotlin.Boolean) {
    public companion object
}
