package uniffi.dalbeno_wallet_ffi

/**
 * One preset chip with its bps value; `selected` marks the highlighted chip.
 */
data class ConvertPresetFfi (
    var bps: kotlin.UInt, 
    var label: UiTextFfi, 
    var selected: kotlin.Boolean
) {
    /**
     * The empty companion lets callers declare extension functions on ConvertPresetFfi.Companion.
     */
    companion object
}
