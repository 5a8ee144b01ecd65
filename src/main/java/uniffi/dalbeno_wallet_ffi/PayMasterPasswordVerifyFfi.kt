/*
 * Pairs two booleans, ok and passwordSet, as one verification result value.
 */
package uniffi.dalbeno_wallet_ffi

public data class PayMasterPasswordVerifyFfi (
    var ok: kotlin.Boolean, 
    var passwordSet: kotlin.Boolean
) {
    companion object
}
