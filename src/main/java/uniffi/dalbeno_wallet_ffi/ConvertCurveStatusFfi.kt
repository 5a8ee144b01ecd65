package uniffi.dalbeno_wallet_ffi

/**
 * Outcome of the coordinator's curve quote call.
 */
enum class ConvertCurveStatusFfi {
    
    /**
     * Priced.
     */
    OK,
    /**
     * Clean no-quote.
     */
    UNQUOTABLE,
    /**
     * Any other failure.
     */
    FAILED,
    /**
     * Curve unavailable.
     */
    UNAVAILABLE;
    /**
     * Empty receiver that lets companion extensions be called on ConvertCurveStatusFfi.
     */
    companion object
}
