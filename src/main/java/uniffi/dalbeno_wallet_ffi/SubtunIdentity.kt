/*
 * Holds a mutable keypairB64u string paired with a peerName string.
 */
package uniffi.dalbeno_wallet_ffi

data class SubtunIdentity (
    var keypairB64u: kotlin.String, 
    var peerName: kotlin.String
) {
    companion object
}
