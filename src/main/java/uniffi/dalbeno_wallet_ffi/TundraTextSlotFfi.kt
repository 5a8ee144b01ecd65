package uniffi.dalbeno_wallet_ffi

/**
 * Copy slot for Tundra texts.
 */
enum class TundraTextSlotFfi {
    
    /**
     * Reordering these entries changes each one's ordinal.
     */
    BORROW,
    COLLATERAL,
    REPAY,
    SUPPLY,
    WITHDRAW;
    companion object
}
