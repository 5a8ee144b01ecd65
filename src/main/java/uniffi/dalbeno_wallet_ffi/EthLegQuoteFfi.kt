/*
 * Mutable value record of one quote: wei amounts and gas price kept as strings, plus a UInt
 * slippage and a Boolean flag.
 */
package uniffi.dalbeno_wallet_ffi

data class EthLegQuoteFfi(
    var `amountOutWei`: kotlin.String, 
    var `amountOutMinWei`: kotlin.String, 
    var `slippageBps`: kotlin.UInt, 
    var `recipientBalanceWei`: kotlin.String, 
    var `recommended`: kotlin.Boolean, 
    var `recommendedTopupStable`: kotlin.String, 
    var `gasPriceWei`: kotlin.String
) {
    
    
    companion object
}
