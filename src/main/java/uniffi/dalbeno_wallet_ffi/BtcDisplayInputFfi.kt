package uniffi.dalbeno_wallet_ffi

/**
 * Inputs for the bitcoin display, as the host assembles them.
 */
data class BtcDisplayInputFfi (
    /**
     * Live, account-scoped BTC spendable in sats. `null` while the
     * feed has never delivered for this account.
     */
    var `liveBtcSats`: kotlin.ULong?, 
    /**
     * Whether a last-good live amount is available after a feed/RPC
     * blip.
     */
    var `liveLastGood`: kotlin.Boolean, 
    /**
     * Age of `liveBtcSats` in ms, for the "updated Xs ago" label.
     * `null` = no timestamp.
     */
    var `feedAgeMs`: kotlin.ULong?, 
    /**
     * The sheet's own spendable figure for the active BTC account.
     */
    var `sheetSpendableSats`: kotlin.ULong?, 
    /**
     * Pending-spent sats to subtract from the live value.
     */
    var `freedSats`: kotlin.ULong
) {
    /**
     * A null liveBtcSats or sheetSpendableSats means no figure yet, which differs from a zero
     * balance. The empty companion object is there for extensions.
     */
    companion object
}
