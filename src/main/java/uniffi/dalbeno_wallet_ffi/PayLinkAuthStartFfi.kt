package uniffi.dalbeno_wallet_ffi

/**
 * UniFFI renames the snake_case fields to camelCase on the Kotlin side
 * (`authIntentId`, `needsRegistration`).
 */
public data class PayLinkAuthStartFfi (
    var authIntentId: kotlin.String, 
    var needsRegistration: kotlin.Boolean
) {
    /**
     * The empty companion lets callers add static-style extension functions to this type.
     */
    companion object
}
