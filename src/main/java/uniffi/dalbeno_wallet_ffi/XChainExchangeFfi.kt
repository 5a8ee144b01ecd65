package uniffi.dalbeno_wallet_ffi

/**
 * Cross-chain exchange record. Amounts are strings; times are ULong seconds.
 */
data class XChainExchangeFfi (
    var exchangeId: kotlin.String,
    var depositAddress: kotlin.String,
    var depositMemo: kotlin.String,
    var amountIn: kotlin.String,
    var estimatedAmountTo: kotlin.String,
    var expiresAtSec: kotlin.ULong,
    var stage: XChainStageFfi,
    var createdAtSec: kotlin.ULong,
    var providerTag: kotlin.String
) {
    /**
     * Empty, so other code can attach extension functions callable on the type name itself.
     */
    companion object
}
