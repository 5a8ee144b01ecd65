/*
 * Holds a deposit quote as mutable values: satoshi amounts, fees, a minimum deposit, and an ok
 * flag with optional reason.
 */
package uniffi.dalbeno_wallet_ffi

data class FractalDepositQuoteFfi (
    var `depositSats`: ULong, 
    var `sweepFee`: kotlin.UInt, 
    var `vaultReceives`: ULong, 
    var `mintFee`: ULong, 
    var `frfbOut`: ULong, 
    var `minDepositSats`: ULong, 
    var `ok`: kotlin.Boolean, 
    var `reason`: kotlin.String?
) {

    companion object
}
