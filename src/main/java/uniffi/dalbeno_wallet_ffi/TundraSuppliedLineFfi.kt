package uniffi.dalbeno_wallet_ffi

/**
 * A supplied position row with its navigation target and withdraw action.
 */
data class TundraSuppliedLineFfi (
    var `marketId`: kotlin.String, var `title`: TundraTextFfi, var `value`: kotlin.String, var `selected`: kotlin.Boolean, var `target`: TundraNavFfi, var `withdraw`: TundraPositionActionFfi) {
    /**
     * Empty companion gives extension functions a place to hang on this type.
     */
    companion object
}
