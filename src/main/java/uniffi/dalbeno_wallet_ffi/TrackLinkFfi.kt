/*
 * Mutable value record pairing a UiTextFfi label with a plain string value.
 */
package uniffi.dalbeno_wallet_ffi

data class TrackLinkFfi(
    var `label`: UiTextFfi, 
    var `value`: kotlin.String
) {
    companion object
}
