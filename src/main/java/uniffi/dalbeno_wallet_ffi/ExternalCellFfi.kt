/*
 * Holds one mutable pair: a UiTextFfi label and whether it was reached.
 */
package uniffi.dalbeno_wallet_ffi

data class ExternalCellFfi(
    var label: UiTextFfi,
    var reached: Boolean
) {
    companion object
}
