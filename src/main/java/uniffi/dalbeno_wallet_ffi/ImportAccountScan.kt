package uniffi.dalbeno_wallet_ffi

/**
 * An index listed in unread got no answer, so its balance is unknown rather than zero.
 */
data class ImportAccountScan(
    /**
     * Every funded account found by the scan.
     */
    var `funded`: List<FundedAccount>, 
    /**
     * Absolute indices of accounts the chain source could not answer for,
     * as opposed to accounts found empty.
     */
    var `unread`: List<kotlin.UInt>, 
    /**
     * Number of indices actually scanned.
     */
    var `scanned`: kotlin.UInt
) {
    companion object
}
