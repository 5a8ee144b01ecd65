package uniffi.dalbeno_wallet_ffi

/** A rendered label/value row. [accent] marks a highlighted value. */
data class TundraRowFfi(
    /** Label identifier. */
    var `label`: TundraTextFfi, 
    /** Value shown for the label. */
    var `value`: kotlin.String, 
    /** `true` when the value is highlighted. */
    var `accent`: kotlin.Boolean
) {
    /**
     * Empty, but lets extensions be declared on TundraRowFfi.Companion.
     */
    companion object
}
