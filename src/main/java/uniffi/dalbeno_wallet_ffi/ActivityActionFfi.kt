/*
 * Mutable record pairing an activity kind with asset strings, an arrow flag, and an optional venue
 * and contract id.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityActionFfi(
    var `kind`: ActivityKindFfi, 
    var `assets`: kotlin.collections.List<kotlin.String>, 
    var `arrow`: kotlin.Boolean, 
    var `venue`: ActivityVenueFfi?, 
    var `contractId`: kotlin.String?
) {
    
    companion object
}
