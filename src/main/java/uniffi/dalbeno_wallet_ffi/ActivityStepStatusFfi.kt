/*
 * Enumerates five step outcomes, with an empty companion object that can host companion extension
 * functions.
 */
package uniffi.dalbeno_wallet_ffi

enum class ActivityStepStatusFfi {
    
    OK,
    FAILED,
    SKIPPED,
    NO_CALL,
    NO_TRACE;
    companion object
}
