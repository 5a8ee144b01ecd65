/*
 * Three possible states of one track step: done, active or pending.
 */
package uniffi.dalbeno_wallet_ffi

enum class TrackStepStateFfi {
    
    DONE,
    ACTIVE,
    PENDING;
    companion object
}
