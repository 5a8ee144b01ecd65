package uniffi.dalbeno_wallet_ffi

/**
 * Cross-chain leg parameters.
 */
data class PegOutCrossChainSpec (
    var `destinationChainId`: kotlin.ULong, 
    var `recipient`: kotlin.String, 
    /** Fee in basis points. */
    var `feeBps`: kotlin.UShort, 
    var `deadlineOffsetSecs`: kotlin.UInt
) {
    /**
     * A feeBps of 100 means one percent, and the maximum of 10000 means the whole amount.
     */
    companion object
}
