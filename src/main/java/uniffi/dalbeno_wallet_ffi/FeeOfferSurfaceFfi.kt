package uniffi.dalbeno_wallet_ffi

/**
 * Where a fee offer is shown.
 */

public enum class FeeOfferSurfaceFfi {
    
    /**
     * Reordering these entries changes their ordinals and any comparison made by ordinal.
     */
    CONVERT,
    SEND,
    LENDING,
    WALLET_CONNECT;
    companion object
}
