package uniffi.dalbeno_wallet_ffi

/**
 * Convert review step: card head, approve label and transaction preview.
 */
data class ConvertStepFfi (
    /**
     * card title
     */
    var `title`: UiTextFfi, 
    /**
     * optional warning line
     */
    var `warning`: UiTextFfi?, 
    /**
     * approve-step button label
     */
    var `approveLabel`: UiTextFfi, 
    /**
     * transaction preview text
     */
    var `previewHex`: kotlin.String, 
    var `previewIsRawTx`: kotlin.Boolean, 
    var `trace`: kotlin.Boolean, 
    /**
     * whether this is the final step
     */
    var `isFinal`: kotlin.Boolean
) {
    /**
     * Kept empty so extensions can target ConvertStepFfi.Companion; deleting it would break any
     * extension declared there.
     */
    public companion object
}
