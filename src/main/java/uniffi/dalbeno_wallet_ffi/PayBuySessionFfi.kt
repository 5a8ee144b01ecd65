/*
 * Record of a purchase session, whose expiry time is a signed Long, unlike the unsigned times in
 * the history entry.
 */
package uniffi.dalbeno_wallet_ffi

data class PayBuySessionFfi (
    var `sessionId`: kotlin.String, 
    var `hostedUrl`: kotlin.String, 
    var `expiresAtUnix`: kotlin.Long, 
    var `clientSecret`: kotlin.String
) {
    companion object
}
