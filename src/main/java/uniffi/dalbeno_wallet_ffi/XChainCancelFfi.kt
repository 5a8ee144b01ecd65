package uniffi.dalbeno_wallet_ffi

/**
 * Cancel response: whether the order was canceled, why, and the stage
 * it ended in.
 */
data class XChainCancelFfi(
    var `canceled`: kotlin.Boolean,
    var `reason`: kotlin.String,
    var `finalStage`: XChainStageFfi
) {
    /**
     * Empty so that extensions can target XChainCancelFfi.Companion.
     */
    companion object
}
