/*
 * Pairs a signer's x-only public key hex with its P2TR address as non-null mutable strings.
 */
package uniffi.dalbeno_wallet_ffi

data class FrbtcSigner(
    var xonlyPubkeyHex: kotlin.String, 
    var p2trAddress: kotlin.String
) {
    companion object
}
