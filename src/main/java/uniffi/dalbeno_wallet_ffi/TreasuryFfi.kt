package uniffi.dalbeno_wallet_ffi

/**
 * Dalbeno Treasury claims.
 */
enum class TreasuryFfi {
    /**
     * Adding a constant breaks exhaustive when expressions until they handle it.
     */
    DIESEL,
    BTCUSD_FEE;

    companion object
}
