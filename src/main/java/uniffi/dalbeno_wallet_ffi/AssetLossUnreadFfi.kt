package uniffi.dalbeno_wallet_ffi

/**
 * Reason an asset could not be read.
 */
enum class AssetLossUnreadFfi {
    
    /**
     * Ordinals follow this order; appending keeps existing ordinals, inserting shifts later ones.
     */
    STAMP_ZERO,
    UNKNOWN_VERSION,
    UNKNOWN_STATUS,
    RUNES_UNKNOWN,
    IDS_NOT_READ,
    MALFORMED_ID,
    CONTRADICTION,
    UNLISTED,
    RUNES_NOT_LISTED,
    UNREADABLE_RUNE;
    companion object
}
