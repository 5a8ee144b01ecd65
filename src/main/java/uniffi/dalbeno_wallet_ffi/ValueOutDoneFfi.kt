/*
 * Groups title, note and button UiTextFfi values with a plain txid string.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("UNUSED_PARAMETER")
data class ValueOutDoneFfi (
        var title: UiTextFfi, 
        var txid: kotlin.String, 
        var note: UiTextFfi, 
        var button: UiTextFfi) {
            companion object
}
