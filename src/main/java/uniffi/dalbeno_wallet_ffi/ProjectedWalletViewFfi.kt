/*
 * Mutable value holder for satoshi balance totals and pending items.
 */
package uniffi.dalbeno_wallet_ffi

data class ProjectedWalletViewFfi (
    var `confirmedBtcSats`: kotlin.ULong, 
    var `projectedBtcSats`: kotlin.ULong, 
    var `pendingBtcDeltaSats`: kotlin.Long, 
    var `availableBtcSats`: kotlin.ULong, 
    var `viewCold`: kotlin.Boolean, 
    var `items`: List<PendingItemFfi>, 
) {
    
    companion object
}
