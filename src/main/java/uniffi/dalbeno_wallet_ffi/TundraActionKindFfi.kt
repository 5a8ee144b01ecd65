package uniffi.dalbeno_wallet_ffi

/**
 * The lending action the user has chosen.
 */
enum class TundraActionKindFfi {
    SUPPLY,
    WITHDRAW,
    BORROW,
    REPAY,
    CLOSE;

    /**
     * Empty, so extension functions can be attached to TundraActionKindFfi.Companion.
     */
    companion object
}
