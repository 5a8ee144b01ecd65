/*
 * Holds a call-to-action label, its enabled flag and an optional blocker.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Resolved CTA.
 */
data class ConvertCtaFfi(
    var `label`: UiTextFfi, 
    var `enabled`: kotlin.Boolean, 
    var `blocker`: UiTextFfi?, 
) {
    /**
     * Empty, so extension functions can attach here.
     */
    companion object
}
