/*
 * Mutable record of an asset's id, name and symbol, all non-null strings.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityAssetLabelFfi(
    var `id`: kotlin.String, 
    var `name`: kotlin.String, 
    var `symbol`: kotlin.String
) {
    
    companion object
}
