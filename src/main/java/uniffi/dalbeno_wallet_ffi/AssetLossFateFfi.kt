package uniffi.dalbeno_wallet_ffi

/**
 * What will happen to an asset.
 */
enum class AssetLossFateFfi {
    
    /**
     * Burns.
     */
    BURNS,
    /**
     * May burn.
     */
    MAY_BURN,
    /**
     * Stays put.
     */
    STAYS,
    /**
     * May leave.
     */
    MAY_LEAVE;
    /**
     * Declaration order sets ordinal and compareTo; reordering entries changes both.
     */
    companion object
}
