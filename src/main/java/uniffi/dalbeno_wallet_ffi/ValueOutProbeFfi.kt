/*
 * Pairs a boolean flag with two string values in a mutable, value-compared record.
 */
package uniffi.dalbeno_wallet_ffi

data class ValueOutProbeFfi(
    var recommended: Boolean, 
    var topupStable: String, 
    var balanceWei: String
) {
    companion object
}
