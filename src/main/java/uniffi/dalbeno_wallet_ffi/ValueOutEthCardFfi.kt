/*
 * Pairs title and note texts, an optional priced text, and required checked and enabled flags.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("UNUSED_PARAMETER")
data class ValueOutEthCardFfi (
        var title: UiTextFfi, 
        var note: UiTextFfi, 
        var priced: UiTextFfi?, 
        var checked: kotlin.Boolean, 
        var enabled: kotlin.Boolean) {
            companion object
}
