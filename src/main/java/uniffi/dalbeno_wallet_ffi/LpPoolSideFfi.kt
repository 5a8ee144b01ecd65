/*
 * Holds a mutable string id together with its AlkaneLabelSourcesFfi sources.
 */
package uniffi.dalbeno_wallet_ffi

data class LpPoolSideFfi(
    var `id`: kotlin.String, 
    var `sources`: AlkaneLabelSourcesFfi
) {
    companion object
}
