/*
 * Bundles one step's display text, rows, hex preview and three flags; equality compares all seven
 * fields.
 */
package uniffi.dalbeno_wallet_ffi

data class PoolStepFfi (
    var `title`: UiTextFfi, 
    var `lines`: List<UiRowFfi>, 
    var `approveLabel`: UiTextFfi, 
    var `previewHex`: kotlin.String, 
    var `previewIsRawTx`: kotlin.Boolean, 
    var `trace`: kotlin.Boolean, 
    var `isFinal`: kotlin.Boolean
) {
    companion object
}
