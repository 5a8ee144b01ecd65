/*
 * Bundles a nested quote request with script, expiry, nonce and permit values; any of the nullable
 * fields may be left null.
 */
package uniffi.dalbeno_wallet_ffi

data class PeginPrepareRequestFfi(
    var quote: PeginQuoteRequestFfi,
    var recipientScript: String,
    var refundAddress: String?,
    var expiry: kotlin.ULong,
    var nonce: String,
    var convertBps: kotlin.UInt,
    var btcDestination: String?,
    var maxSlippageBps: kotlin.UShort,
    var `owner`: String?,
    var permitDeadline: kotlin.ULong?,
    var permitNonce: String?,
    var permitValue: String?,
    var permitNonceDeadline: kotlin.ULong?,
) {
    /**
     * The empty companion lets extension functions attach to the type itself.
     */
    companion object
}
