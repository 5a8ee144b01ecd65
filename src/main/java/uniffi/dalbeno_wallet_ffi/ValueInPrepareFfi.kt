package uniffi.dalbeno_wallet_ffi

/**
 * The type itself doesn't keep handoff, error and unavailable mutually exclusive.
 */
public data class ValueInPrepareFfi (
    /** Success: the handoff result. None ⇒ `unavailable` or `error`. */
    var `handoff`: FrusdEvmHandoffFfi?,
    /** Failure: the rendered error text. */
    var `error`: kotlin.String?,
    /** Incomplete config ⇒ nudge shown. */
    var `unavailable`: kotlin.Boolean
) {


    public companion object
}
