package uniffi.dalbeno_wallet_ffi

/**
 * Sats and alkane balances held on one outpoint.
 */
data class OutpointBalance (
    var `sats`: kotlin.ULong, 
    var `alkanes`: List<AlkaneBalance>
) {
    
    /**
     * Data class equality compares alkanes element by element, so list order matters.
     */
    companion object
}
