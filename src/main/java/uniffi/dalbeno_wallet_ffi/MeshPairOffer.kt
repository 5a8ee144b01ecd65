/*
 * Mutable two-string data class whose equality compares both dappPub and origin.
 */
package uniffi.dalbeno_wallet_ffi

data class MeshPairOffer(
    var `dappPub`: kotlin.String, 
    var `origin`: kotlin.String
) {
    companion object
}
