package uniffi.dalbeno_wallet_ffi

/**
 * Failure-cause code for an activity entry.
 */

enum class ActivityFailureCodeFfi {
    
    /**
     * Ordinals follow declaration order, so reordering entries changes each ordinal value.
     */
    SLIPPAGE,
    DEADLINE,
    INSUFFICIENT_BALANCE,
    OUT_OF_FUEL,
    CONTRACT_REFUSED,
    UNKNOWN;
    
    companion object
}
