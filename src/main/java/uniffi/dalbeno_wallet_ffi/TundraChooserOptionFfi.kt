/*
 * Mutable record for one chooser option, where the market id and note may be null.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraChooserOptionFfi (
    var `symbol`: kotlin.String, 
    var `marketId`: kotlin.String?, 
    var `selected`: kotlin.Boolean, 
    var `enabled`: kotlin.Boolean, 
    var `note`: TundraTextFfi?
) {
    
    
    companion object
}
