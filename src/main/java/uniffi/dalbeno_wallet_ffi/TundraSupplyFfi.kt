package uniffi.dalbeno_wallet_ffi

/**
 * One supply position; amounts are carried as strings.
 */
data class TundraSupplyFfi (
    var `marketId`: kotlin.String, var `poolId`: kotlin.String, var `loanToken`: kotlin.String, var `shares`: kotlin.String, var `assets`: kotlin.String) {
    /**
     * Amounts stay strings, so this class does no numeric parsing or overflow checks.
     */
    companion object
}
