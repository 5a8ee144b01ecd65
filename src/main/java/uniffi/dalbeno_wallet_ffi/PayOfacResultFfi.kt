package uniffi.dalbeno_wallet_ffi

/**
 * UniFFI mirror of `dalbeno_wallet_ffi::PayOfacResult`.
 */
public enum class PayOfacResultFfi {
    
    /**
     * Keep this order in step with the Rust enum, because UniFFI passes variants by position.
     */
    UNKNOWN,
    CLEAR,
    FLAGGED,
    OVERRIDE;
    companion object
}
