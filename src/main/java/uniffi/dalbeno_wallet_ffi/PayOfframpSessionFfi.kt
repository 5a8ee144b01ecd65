/*
 * Describes one off-ramp session: a BTC deposit address, the expected amount in cents, the quote
 * expiry in seconds, the session state and the OFAC outcome with its reason.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayOfframpSessionFfi (
    var sessionId: kotlin.String, 
    var btcDepositAddress: kotlin.String, 
    var expectedUsdCents: kotlin.Long, 
    var quoteExpiresAtSec: kotlin.ULong, 
    var state: PayOfframpStateFfi, 
    var ofacResult: PayOfacResultFfi, 
    var ofacReason: kotlin.String
) {
    companion object
}
