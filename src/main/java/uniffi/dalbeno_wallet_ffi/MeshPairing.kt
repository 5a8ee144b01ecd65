/*
 * Four strings plus a UShort port, held mutably with value-based equality.
 */
package uniffi.dalbeno_wallet_ffi

data class MeshPairing(
    var `relay`: kotlin.String, 
    var `selfPeer`: kotlin.String, 
    var `port`: kotlin.UShort, 
    var `code`: kotlin.String, 
    var `origin`: kotlin.String
) {
    companion object
}
