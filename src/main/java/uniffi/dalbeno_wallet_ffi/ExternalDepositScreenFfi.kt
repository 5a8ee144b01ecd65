/*
 * Holds one snapshot of the external deposit screen as plain values handed across the UniFFI
 * boundary. As a data class, two instances are equal only when all twenty-six fields match, and
 * copy() can change single fields while keeping the rest.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * The deposit screen—the address/amount view the user acts on.
 * Nullable fields are sections that are shown only when they apply.
 */
data class ExternalDepositScreenFfi (
    var `title`: UiTextFfi, 
    var `disclosureTitle`: UiTextFfi, 
    var `disclosureBody`: UiTextFfi, 
    var `loading`: kotlin.Boolean, 
    var `error`: UiTextFfi?, 
    var `subtitle`: UiTextFfi, 
    var `addressLabel`: UiTextFfi, 
    var `address`: kotlin.String, 
    var `copied`: UiTextFfi?, 
    var `memo`: UiTextFfi?, 
    var `amountLabel`: UiTextFfi, 
    var `amountValue`: kotlin.String, 
    var `amountIn`: kotlin.String, 
    var `receive`: UiTextFfi, 
    var `etaLabel`: UiTextFfi?, 
    var `eta`: kotlin.String?, 
    var `link`: kotlin.String, 
    var `unsupported`: UiTextFfi?, 
    var `openWallet`: UiTextFfi?, 
    var `sendNow`: UiTextFfi?, 
    var `sendSats`: kotlin.ULong, 
    var `copyAddress`: UiTextFfi?, 
    var `progress`: List<ExternalCellFfi>, 
    var `track`: UiTextFfi, 
    var `trackTxid`: kotlin.String?, 
    var `poll`: kotlin.Boolean)
    {
    /**
     * An empty companion still gives the type a Companion object, so extension functions can be
     * declared on ExternalDepositScreenFfi.Companion and called through the class name.
     */
    companion object
}
