package uniffi.dalbeno_wallet_ffi

/**
 * Result of a chained swap-to-BTC operation: a swap transaction followed by
 * an unwrap transaction.
 */
public data class ChainedSwapToBtcResult(
    /**
     * Txid of the swap transaction
     */
    var swapTxid: String, 
    /**
     * Txid of the unwrap transaction
     */
    var unwrapTxid: String, 
    /**
     * Fee in sats for the swap transaction
     */
    var feeSatsTx1: ULong, 
    /**
     * Fee in sats for the unwrap transaction
     */
    var feeSatsTx2: ULong, 
    /**
     * Optional error message
     */
    var error: String?
) {
    /**
     * The two fees are reported separately, one per transaction, so a total needs both, e.g. 250 +
     * 180 = 430 sats.
     */
    public companion object
}
