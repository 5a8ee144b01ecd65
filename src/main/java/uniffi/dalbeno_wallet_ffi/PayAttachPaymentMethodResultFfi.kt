/*
 * Holds the result of attaching a payment method: an ok flag, failure text, and a nullable card.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayAttachPaymentMethodResultFfi (
    public var `ok`: kotlin.Boolean,
    public var `failureReason`: kotlin.String,
    public var `card`: PayAttachedCardFfi?) {
    public companion object
}
