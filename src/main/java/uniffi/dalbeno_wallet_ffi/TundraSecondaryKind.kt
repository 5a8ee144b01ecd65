package uniffi.dalbeno_wallet_ffi

/** Which overflow action the second button runs. */
public enum class TundraSecondaryKind {
    
    /** Supply view full withdrawal. */
    WITHDRAW,
    /** Borrow view, repaying with the receipt. */
    REPAY,
    /** Borrow view debt close. */
    CLOSE;
    
    /**
     * Declaration order fixes ordinals: WITHDRAW 0, REPAY 1, CLOSE 2.
     */
    public companion object
}
