/*
 * Pairs one inscription id with its class string, both non-null.
 */
package uniffi.dalbeno_wallet_ffi

data class AssetLossClassFfi (
    var `inscriptionId`: kotlin.String, 
    var `class`: kotlin.String
) {
    companion object
}
