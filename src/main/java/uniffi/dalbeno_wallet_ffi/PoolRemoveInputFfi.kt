package uniffi.dalbeno_wallet_ffi

/**
 * Inputs for building a remove screen.
 */
data class PoolRemoveInputFfi (
    var `position`: PoolPositionFfi?, 
    var `lpText`: kotlin.String, 
    var `asBtc`: kotlin.Boolean, 
    var `slippageBps`: kotlin.UInt, 
    var `slippageUserSet`: kotlin.Boolean, 
    /**
     * Optional btc[usd] preview for the position being removed.
     */
    var `btcusd`: PoolBtcusdPreviewFfi?, 
) {
    /**
     * Empty companion lets extensions attach to the type name; as a data class, equality and
     * copy() cover all six fields.
     */
    companion object
}
