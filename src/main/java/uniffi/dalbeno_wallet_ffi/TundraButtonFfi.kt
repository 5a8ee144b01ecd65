/*
 * Holds one action button's display state; every field is var, so instances can be changed in
 * place.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraButtonFfi (
    var `action`: TundraActionKindFfi, 
    var `label`: TundraTextFfi, 
    var `signLabel`: TundraTextFfi, 
    var `enabled`: kotlin.Boolean, 
    var `blocker`: TundraTextFfi?
) {
    companion object
}
