/*
 * Describes one fee choice: its mode, its display text, and whether it is selected.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraFeeOptionFfi (
    var `mode`: TundraFeeModeFfi, 
    var `label`: TundraTextFfi, 
    var `selected`: kotlin.Boolean
)
{
    companion object
}
