/*
 * Groups a SendStateFfi state, a txids string list and PostEntryFfi entries.
 */
package uniffi.dalbeno_wallet_ffi

data class ApproveFailureFfi (
    var `state`: SendStateFfi, 
    var `txids`: List<kotlin.String>, 
    var `entries`: List<PostEntryFfi>
) {
    companion object
}
