/*
 * Carries a required step status, plus nullable unsigned protostone, trace and vout numbers and
 * nullable contract id and opcode strings.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityStepFfi (
    var `protostone`: kotlin.UInt?, 
    var `trace`: kotlin.UInt?, 
    var `vout`: kotlin.UInt?, 
    var `status`: ActivityStepStatusFfi, 
    var `contractId`: kotlin.String?, 
    var `opcode`: kotlin.String?
) {
    
    companion object
}
