package uniffi.dalbeno_wallet_ffi

/** Pre-formatted balance strings for a panel. */
data class TundraPanelBalancesFfi (
    /**
     * Loan balance.
     */
    var `loan`: String?,
    /**
     * Collateral balance.
     */
    var `collateral`: String?,
    /**
     * Pool share balance.
     */
    var `poolShares`: String?,
    /**
     * Taproot BTC amount in sats, if known.
     */
    var `taprootBtcSats`: ULong?
) {
    /**
     * Kept empty for extensions on TundraPanelBalancesFfi.Companion; every balance field may be
     * null.
     */
    companion object
}
