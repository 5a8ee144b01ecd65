package uniffi.dalbeno_wallet_ffi

/**
 * How forcefully the wallet must warn.
 */
enum class AssetLossLevelFfi {
    
    /**
     * Nothing to show.
     */
    CLEAR,
    /**
     * Warn the user.
     */
    WARN,
    /**
     * Refuse the transfer.
     */
    REFUSE;
    /**
     * compareTo follows declaration order, so CLEAR < WARN < REFUSE; reordering changes
     * comparisons.
     */
    companion object
}
