package uniffi.dalbeno_wallet_ffi

// Preview of a BTC/USD pool operation. `ok` tells whether the preview
// succeeded; `frbtcOut` and `frusdOut` carry the raw output amounts as
// decimal strings.
data class PoolBtcusdPreviewFfi(
    var `key`: kotlin.String,
    var `ok`: kotlin.Boolean,
    var `frbtcOut`: kotlin.String,
    var `frusdOut`: kotlin.String
) {
    /**
     * The empty companion exists so extensions can be attached to this type.
     */
    companion object
}
