/*
 * Mutable data record of one poll outcome: a text status, refresh and access tokens, and unsigned
 * expiry seconds.
 */
package uniffi.dalbeno_wallet_ffi

data class DrivePollResultFfi (
    var `status`: kotlin.String, 
    var `refreshToken`: kotlin.String, 
    var `accessToken`: kotlin.String, 
    var `expiresInSecs`: kotlin.UInt
) {
    companion object
}
