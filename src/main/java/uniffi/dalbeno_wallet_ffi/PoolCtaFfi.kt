package uniffi.dalbeno_wallet_ffi

/**
 * CTA label + enabled flag.
 */
data class PoolCtaFfi (
    var `label`: UiTextFfi, 
    var `enabled`: kotlin.Boolean, 
    var `blocker`: UiTextFfi?
) {
    /**
     * The empty companion object lets extension functions be declared on the type itself.
     */
    companion object
}
