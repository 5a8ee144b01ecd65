package uniffi.dalbeno_wallet_ffi

/** Per-recipient entry of a fee claim. */
data class BtcUsdFeeClaimRecipientFfi(
    var `address`: kotlin.String, 
    var `btcusdAmount`: kotlin.String, 
    var `btcSeedSats`: kotlin.ULong) {
    
    /**
     * Empty companion, kept as a hook for companion extension functions.
     */
    companion object
}
