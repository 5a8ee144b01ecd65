package uniffi.dalbeno_wallet_ffi

/**
 * A repay applied to a borrower's debt.
 */
data class TundraRepayFfi(
    /** What was applied against the debt. */
    var `applied`: kotlin.String, 
    /** Amount returned rather than consumed. */
    var `refunded`: kotlin.String, 
    /** `true` when the repayment clears the debt. */
    var `clears`: kotlin.Boolean, 
    /** `true` when the amount is too small. */
    var `tooSmall`: kotlin.Boolean
) {
    /**
     * Kept empty so code elsewhere can attach extensions on TundraRepayFfi.Companion.
     */
    companion object
}
