package uniffi.dalbeno_wallet_ffi

/**
 * What the current convert quote expands to for the Fractal bridge.
 */
enum class ConvertFractalOpensFfi {
    /** Not a Fractal framing. */
    NOTHING,

    /** Deposit framing. */
    DEPOSIT,

    /** Redeem framing. */
    REDEEM;

    /**
     * Empty, but lets extension functions attach to the companion. Removing it breaks them.
     */
    companion object
}
