package uniffi.dalbeno_wallet_ffi

/**
 * Treasury snapshot. `claimableRaw` is an amount in base units,
 * carried as a decimal string.
 */
data class BtcUsdFeeTreasuryFfi(
    var `claimableRaw`: kotlin.String, 
    var `feesigilReturned`: kotlin.Boolean, 
    var `reverted`: kotlin.Boolean) {
    
    /**
     * Empty companion, kept so extension functions can hang off the type.
     */
    companion object
}
