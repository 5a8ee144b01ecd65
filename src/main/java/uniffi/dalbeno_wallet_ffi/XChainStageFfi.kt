package uniffi.dalbeno_wallet_ffi

/**
 * Lifecycle stage of a cross-chain exchange.
 */
enum class XChainStageFfi {
    
    /**
     * First entry has ordinal 0; reordering shifts every later ordinal.
     */
    UNSPECIFIED,
    QUOTED,
    AWAITING_DEPOSIT,
    DEPOSIT_SEEN,
    EXCHANGING,
    SENDING,
    COMPLETED,
    FAILED,
    REFUNDED,
    EXPIRED,
    HOLD;

    companion object
}
