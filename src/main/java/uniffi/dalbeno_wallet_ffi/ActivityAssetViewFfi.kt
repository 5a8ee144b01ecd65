package uniffi.dalbeno_wallet_ffi

/**
 * One asset's id, name and symbol.
 */
data class ActivityAssetViewFfi(
    var `id`: kotlin.String, 
    var `name`: kotlin.String, 
    var `symbol`: kotlin.String
) {
    
    /**
     * The empty companion object lets other files attach extension functions to this type.
     */
    companion object
}
