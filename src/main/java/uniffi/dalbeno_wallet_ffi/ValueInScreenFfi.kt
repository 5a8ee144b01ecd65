/*
 * Bundles title, notice texts, a ValueInBodyFfi body and an optional launch error into one value.
 */
package uniffi.dalbeno_wallet_ffi

data class ValueInScreenFfi (
    var `title`: UiTextFfi, 
    var `noticeTitle`: UiTextFfi, 
    var `noticeBody`: UiTextFfi, 
    var `body`: ValueInBodyFfi, 
    var `launchError`: UiTextFfi?
) {
    companion object
}
