package uniffi.dalbeno_wallet_ffi

/**
 * The Fractal bridge flow in flight.
 */
enum class ConvertFractalFlowFfi {
    /** No Fractal flow in flight. */
    NONE,

    /** Deposit flow. */
    DEPOSIT,

    /** Redeem flow. */
    REDEEM;

    /**
     * Empty, but lets extension functions attach to the companion. Removing it breaks them.
     */
    companion object
}
