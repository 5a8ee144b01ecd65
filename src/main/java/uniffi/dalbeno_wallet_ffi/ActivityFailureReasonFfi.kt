/*
 * Pairs a failure code and display text with optional contract, opcode and raw strings.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityFailureReasonFfi (
    var `code`: ActivityFailureCodeFfi, 
    var `contractId`: kotlin.String?, 
    var `opcode`: kotlin.String?, 
    var `raw`: kotlin.String?, 
    var `text`: UiTextFfi
) {
    companion object
}
