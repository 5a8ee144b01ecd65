/*
 * Pairs a required display text value with an optional text label.
 */
package uniffi.dalbeno_wallet_ffi

data class FeeLineFfi (
    var `label`: UiTextFfi?, 
    var `value`: UiTextFfi
) {
    
    companion object
}
