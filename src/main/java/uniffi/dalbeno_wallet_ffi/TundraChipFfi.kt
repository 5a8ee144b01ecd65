/*
 * Plain mutable record for one chip; data class supplies equality and copy.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraChipFfi (
    var `kind`: TundraChipKindFfi, 
    var `label`: TundraTextFfi, 
    var `raw`: kotlin.String, 
    var `fillText`: kotlin.String, 
    var `enabled`: kotlin.Boolean
) {
    
    
    companion object
}
