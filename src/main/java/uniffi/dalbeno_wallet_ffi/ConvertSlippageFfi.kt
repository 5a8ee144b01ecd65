package uniffi.dalbeno_wallet_ffi

/**
 * Convert slippage section: preset pills, tolerance display, custom input
 * and an optional info note.
 */
data class ConvertSlippageFfi (
    var `bps`: kotlin.UInt, 
    var `applies`: kotlin.Boolean, 
    var `value`: UiTextFfi, 
    var `tone`: UiToneFfi, 
    /**
     * severity tier label
     */
    var `tier`: UiTextFfi, 
    /**
     * slippage presets
     */
    var `presets`: List<ConvertPresetFfi>, 
    var `customSelected`: kotlin.Boolean, 
    var `customLabel`: UiTextFfi, 
    /**
     * custom input text
     */
    var `customText`: kotlin.String, 
    /**
     * optional info note
     */
    var `note`: UiTextFfi?, 
    /**
     * optional warning line
     */
    var `warning`: UiTextFfi?
) {
    /**
     * Kept empty so helpers can be declared as extensions on ConvertSlippageFfi.Companion;
     * removing it breaks every such extension declaration.
     */
    public companion object
}
