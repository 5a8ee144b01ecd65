package uniffi.dalbeno_wallet_ffi

// Parameters for preparing a Tundra action: the action kind, amount,
// collateral and fee mode.
data class TundraPrepareCallFfi (
    var `action`: TundraActionKindFfi, 
    var `amount`: kotlin.String, 
    var `collateral`: kotlin.String, 
    var `feeMode`: TundraFeeModeFfi
) {
    /**
     * Empty companion object, present only as an extension point.
     */
    companion object
}
