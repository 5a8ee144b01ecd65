package uniffi.dalbeno_wallet_ffi

/**
 * The single form's mode, bound from the screen.
 */
public enum class TundraSingleModeFfi {
    
    /** Supply tab deposit / Borrow tab borrow. */
    SUPPLY,
    /** Borrow tab repay. */
    REPAY,
    /** Supply tab withdrawal. */
    WITHDRAW;
    
    /**
     * Ordinals follow declaration order: SUPPLY 0, REPAY 1, WITHDRAW 2.
     */
    public companion object
}
