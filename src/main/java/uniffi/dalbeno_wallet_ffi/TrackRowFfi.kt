/*
 * Mutable value record for one row; generated equality compares all five fields, including done.
 */
package uniffi.dalbeno_wallet_ffi

data class TrackRowFfi(
    var `id`: kotlin.String, 
    var `title`: UiTextFfi, 
    var `subtitle`: UiTextFfi, 
    var `amount`: kotlin.String, 
    var `done`: kotlin.Boolean
) {
    companion object
}
