/*
 * Mutable value holder for recipient-input state; data class gives structural equality and copy.
 */
package uniffi.dalbeno_wallet_ffi

data class ExternalRecipientInputFfi (
    var `draft`: ConvertDraftFfi, 
    var `text`: kotlin.String, 
    var `submitting`: kotlin.Boolean, 
    var `error`: kotlin.String?
) {
    
    companion object
}
