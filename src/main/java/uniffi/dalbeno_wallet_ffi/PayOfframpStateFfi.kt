/*
 * Lists the off-ramp session states, with UNKNOWN first; the empty companion object lets extension
 * members be attached to the type.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * UniFFI mirror of `dalbeno_wallet_ffi::PayOfframpState`.
 */
public enum class PayOfframpStateFfi {
    
    UNKNOWN,
    PENDING,
    RECEIVED,
    SETTLED,
    FAILED,
    REFUNDED;
    companion object
}
