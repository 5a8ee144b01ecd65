/*
 * Mutable data class of three strings; equals, hashCode and copy are generated.
 */
package uniffi.dalbeno_wallet_ffi

data class MeshPairLink(
    var `reservation`: kotlin.String, 
    var `pin`: kotlin.String, 
    var `origin`: kotlin.String
) {
    companion object
}
