/*
 * Bundles everything the Convert tab needs into one mutable value: the network, pay and receive
 * tokens, typed amount, slippage in basis points, pools with fee overrides, optional USD prices
 * and quotes, and decimals; as a data class it compares by field values and supports copy.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * The Convert tab's inputs.
 */
data class ConvertScreenInputFfi (
    var `network`: FfiNetwork,
    var `fromSym`: kotlin.String, 
    var `toSym`: kotlin.String, 
    var `fromDisplay`: kotlin.String, 
    var `toDisplay`: kotlin.String, 
    var `fromId`: kotlin.String?, 
    var `toId`: kotlin.String?, 
    var `amountText`: kotlin.String, 
    var `slippageBps`: kotlin.UInt, 
    var `pools`: List<PoolInfo>, 
    var `feeOverlay`: List<ConvertPoolFeeFfi>, 
    var `usdFrom`: kotlin.Double?, 
    var `usdTo`: kotlin.Double?, 
    var `externalDest`: kotlin.String, 
    var `slippageUserSet`: kotlin.Boolean, 
    var `curveQuote`: ConvertCurveQuoteFfi?, 
    var `crossQuote`: ConvertCrossQuoteFfi?, 
    var `payBalanceRaw`: kotlin.String?, 
    var `payDecimals`: kotlin.UInt, 
    var `receiveDecimals`: kotlin.UInt, 
    /**
     * Epoch-millis when the latest quote was fetched.
     */
    var `quoteFetchedAtMs`: kotlin.ULong
) {
    /**
     * The empty companion object lets extension functions be called on the type name itself.
     */
    companion object
    
}
