/*
 * Describes one conversion request: route kind, optional source and destination ids, amounts,
 * slippage, path, optional BTC recipient, display texts and quote time in milliseconds.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Amounts are kept as strings, with decimal counts held separately; slippageBps is in basis
 * points, so 50 means 0.5%.
 */
data class ConvertCallFfi (
    var `route`: ConvertRouteKindFfi, 
    var `fromId`: kotlin.String?, 
    var `toId`: kotlin.String?, 
    var `amountInRaw`: kotlin.String, 
    var `minOutRaw`: kotlin.String, 
    var `estOutRaw`: kotlin.String, 
    var `slippageBps`: kotlin.UInt, 
    var `expectedSlippage`: kotlin.Float, 
    var `pathIds`: List<kotlin.String>, 
    var `btcRecipient`: kotlin.String?, 
    var `amountText`: kotlin.String, 
    var `fromDisplay`: kotlin.String, 
    var `toDisplay`: kotlin.String, 
    var `fromDecimals`: kotlin.UInt, 
    var `toDecimals`: kotlin.UInt, 
    var `quotedAtMs`: kotlin.ULong
) {
    
    companion object
}
