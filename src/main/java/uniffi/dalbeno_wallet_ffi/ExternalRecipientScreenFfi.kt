package uniffi.dalbeno_wallet_ffi

/**
 * Recipient-entry sub-state, exposed as concrete fields: headline,
 * subline, input hint, recent addresses and call to action.
 */
data class ExternalRecipientScreenFfi (
    var `title`: UiTextFfi, 
    var `subtitle`: UiTextFfi, 
    var `hint`: UiTextFfi, 
    var `invalid`: UiTextFfi?, 
    var `recentLabel`: UiTextFfi, 
    var `recent`: List<kotlin.String>, 
    var `noRecent`: UiTextFfi?, 
    var `error`: UiTextFfi?, 
    var `cta`: UiTextFfi, 
    var `ctaEnabled`: kotlin.Boolean, 
    var `address`: kotlin.String?
) {
    
    /**
     * Empty, but extension functions can be declared on it and called as
     * ExternalRecipientScreenFfi.name().
     */
    companion object
}
