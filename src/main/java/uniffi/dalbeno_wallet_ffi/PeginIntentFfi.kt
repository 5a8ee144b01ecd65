/*
 * Carries pegin intent values; as a data class, equality, hashing and copy cover all ten
 * constructor fields.
 */
package uniffi.dalbeno_wallet_ffi

data class PeginIntentFfi(
    var assetId: kotlin.UByte,
    var token: String,
    var amount: String,
    var recipientScriptHash: String,
    var convertBps: kotlin.UInt,
    var btcDestHash: String,
    var maxSlippageBps: kotlin.UShort,
    var refundAddress: String,
    var expiry: kotlin.ULong,
    var nonce: String,
) {
    companion object
}
