/*
 * Groups four mutable strings (kind, requestId, origin, plaintextJson), compared by value.
 */
package uniffi.dalbeno_wallet_ffi

data class SubtunMeshRequest (
    var kind: kotlin.String, 
    var requestId: kotlin.String, 
    var origin: kotlin.String, 
    var plaintextJson: kotlin.String
) {
    companion object
}
