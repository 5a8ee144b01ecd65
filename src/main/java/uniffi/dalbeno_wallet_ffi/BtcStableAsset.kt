package uniffi.dalbeno_wallet_ffi

/**
 * Stable asset choice: USDC or USDT.
 */
enum class BtcStableAsset {
    /**
     * Declaration order fixes the ordinals, so reordering changes any ordinal-based mapping.
     */
    USDC,
    USDT;
    companion object
}
