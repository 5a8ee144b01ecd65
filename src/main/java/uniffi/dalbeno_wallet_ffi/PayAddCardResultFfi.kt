/*
 * Holds the result of adding a card: card id, brand and last4, plus an ok flag and failure text.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayAddCardResultFfi (
    var `cardLocalId`: kotlin.String,
    var `brand`: kotlin.String,
    var `last4`: kotlin.String,
    public var `failureReason`: kotlin.String,
    public var `ok`: kotlin.Boolean) {
    public companion object
}
