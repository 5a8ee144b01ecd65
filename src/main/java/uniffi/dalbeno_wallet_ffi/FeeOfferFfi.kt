/*
 * Carries a fee offer's label texts, mode, BTC and token enable flags, an optional note marked by
 * noteIsError, and offer flags.
 */
package uniffi.dalbeno_wallet_ffi

data class FeeOfferFfi (
    var `label`: UiTextFfi, 
    var `btcLabel`: UiTextFfi, 
    var `tokenLabel`: UiTextFfi, 
    var `mode`: FeeOfferModeFfi, 
    var `btcEnabled`: kotlin.Boolean, 
    var `tokenEnabled`: kotlin.Boolean, 
    var `note`: UiTextFfi?, 
    var `noteIsError`: kotlin.Boolean, 
    var `offered`: kotlin.Boolean, 
    var `needsSlipGuard`: kotlin.Boolean
) {
    
    companion object
}
