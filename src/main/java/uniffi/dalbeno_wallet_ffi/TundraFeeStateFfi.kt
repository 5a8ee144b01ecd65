/*
 * Holds the fee display state: label, current mode, options, and a nullable estimate and note.
 * Nothing here checks the mode against any option's selected flag.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraFeeStateFfi (
    var `label`: TundraTextFfi, 
    var `mode`: TundraFeeModeFfi, 
    var `options`: List<TundraFeeOptionFfi>, 
    var `dieselEstimate`: TundraTextFfi?, 
    var `note`: TundraTextFfi?
)
{
    companion object
}
