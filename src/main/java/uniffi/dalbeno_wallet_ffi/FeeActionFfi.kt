package uniffi.dalbeno_wallet_ffi

/**
 * One resolved fee-management action: its JSON, the unwrap payout and
 * minimum output (raw decimal), a typed failure if any, and the UI rows.
 */
data class FeeActionFfi(
    var json: kotlin.String?, 
    var unwrapPayoutRaw: kotlin.String?, 
    var minOutRaw: kotlin.String?, 
    var failure: FeeFailureFfi?, 
    var rows: List<UiRowFfi>
) {
    /**
     * Left empty so that extension functions can be declared on FeeActionFfi.Companion.
     */
    companion object
}
