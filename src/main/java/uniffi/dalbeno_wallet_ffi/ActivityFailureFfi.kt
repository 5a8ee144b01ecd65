/*
 * Holds a failure flag, an optional failed step number, an optional reason and a step list.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityFailureFfi (
    var `failed`: kotlin.Boolean, 
    var `failedStep`: kotlin.UInt?, 
    var `reason`: ActivityFailureReasonFfi?, 
    var `steps`: List<ActivityStepFfi>
) {
    companion object
}
