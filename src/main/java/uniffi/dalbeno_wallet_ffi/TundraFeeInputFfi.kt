/*
 * Carries the requested fee mode, whether diesel is offered, and a diesel estimate that may be
 * null.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraFeeInputFfi (
    var `requested`: TundraFeeModeFfi, 
    var `dieselOffered`: kotlin.Boolean, 
    var `dieselEstimate`: kotlin.String?
)
{
    companion object
}
