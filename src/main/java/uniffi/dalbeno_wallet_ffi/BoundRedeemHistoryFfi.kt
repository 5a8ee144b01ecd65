package uniffi.dalbeno_wallet_ffi

/**
 * One page of bound-redeem history: the transactions in this page
 * and the cursor for the next one.
 */
data class BoundRedeemHistoryFfi (
    var `txs`: List<BoundRedeemTxFfi>, 
    /**
     * Cursor for the next page.
     */
    var `nextCursor`: kotlin.String
) {
    /**
     * Empty, but lets extension functions attach to the companion.
     */
    companion object
}
