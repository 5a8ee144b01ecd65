package uniffi.dalbeno_wallet_ffi

/**
 * The state of a treasury claim. `Pending`/`Confirmed`/`Replaced`/`Clear` carry no data;
 * `Stuck`/`Lost` carry one [UiTextFfi] describing the state. `Stuck` also carries the
 * spender's txid and rows.
 */
sealed class TreasuryClaimStateFfi {
    /**
     * Stuck and Lost compare by all their fields; the four data-free states are singletons,
     * matched with is or ==.
     */
    data class Stuck(
    val text: UiTextFfi, 
    val spenderTxid: String, 
    /**
     * The spender's row breakdown.
     */
    val rows: List<UiRowFfi>) : TreasuryClaimStateFfi() {
        companion object
    }
    data class Lost(
    val text: UiTextFfi, 
    /**
     * The lost txid and its prefix length.
     */
    val txid: String, val prefixLen: UInt) : TreasuryClaimStateFfi() {
        companion object
    }
    object Clear : TreasuryClaimStateFfi()
    object Pending : TreasuryClaimStateFfi()
    object Confirmed : TreasuryClaimStateFfi()
    object Replaced : TreasuryClaimStateFfi()
    
    companion object
}
