package uniffi.dalbeno_wallet_ffi

/**
 * Result of preparing a convert: either the prepared data or an error.
 */
data class ConvertPrepareOutcomeFfi (
    /** Present when preparation succeeded. */
    var prepared: ConvertPreparedFfi?, 
    /** Present when preparation failed. */
    var error: UiTextFfi?, 
    /** Raw error text, when available. */
    var errorRaw: kotlin.String?, 
    /** Service fee leg, when one applies. */
    var feeLeg: FeeLegFfi?
) {
    /**
     * Both prepared and error are nullable, so this type does not enforce that exactly one is set.
     */
    companion object
}
