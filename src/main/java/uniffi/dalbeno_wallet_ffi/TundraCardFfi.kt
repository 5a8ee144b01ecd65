/*
 * Bundles one card's content under a role; each nullable text field may be left out, and the
 * chooser and chip lists may be empty.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraCardFfi (
    var `role`: TundraCardRoleFfi, 
    var `title`: TundraTextFfi?, 
    var `subtitle`: TundraTextFfi?, 
    var `label`: TundraTextFfi, 
    var `field`: TundraAmountFieldFfi, 
    var `chooser`: List<TundraChooserOptionFfi>, 
    var `lead`: TundraTextFfi?, 
    var `chips`: List<TundraChipFfi>, 
    var `note`: TundraTextFfi?
) {
    companion object
}
