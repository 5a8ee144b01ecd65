package uniffi.dalbeno_wallet_ffi

/**
 * Which DeFi venue produced an activity row.
 */
enum class ActivityVenueFfi {
    
    /**
     * The ordinals follow declaration order, so reordering these constants changes their ordinal
     * values.
     */
    OYL,
    DALBENO;
    companion object
}
