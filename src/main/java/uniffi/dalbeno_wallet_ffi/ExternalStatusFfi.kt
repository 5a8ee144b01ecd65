package uniffi.dalbeno_wallet_ffi

/**
 * Full status of an external swap.
 */
data class ExternalStatusFfi (
    /**
     * Lifecycle stage of the swap.
     */
    var `stage`: XChainStageFfi, 
    /**
     * Deposit address the user should send to.
     */
    var `depositAddress`: kotlin.String, 
    /**
     * Deposit memo.
     */
    var `depositMemo`: kotlin.String, 
    /**
     * Amount the user deposited.
     */
    var `amountIn`: kotlin.String, 
    /**
     * Amount delivered at fulfilment.
     */
    var `amountOut`: kotlin.String, 
    /**
     * Estimated time of arrival.
     */
    var `eta`: kotlin.String, 
    /**
     * Deposit transaction id.
     */
    var `depositTx`: kotlin.String, 
    /**
     * Transaction id on the destination chain.
     */
    var `destinationTx`: kotlin.String
) {
    /**
     * Left empty so extension functions and properties can be declared on
     * ExternalStatusFfi.Companion and called as ExternalStatusFfi.name(...), without adding
     * members here.
     */
    companion object
}
