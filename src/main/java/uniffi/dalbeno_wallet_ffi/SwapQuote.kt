/*
 * Mutable data record for a swap quote: unsigned input count, fee and change in sats, with the
 * other fields kept as strings.
 */
package uniffi.dalbeno_wallet_ffi

data class SwapQuote (
    var `numInputs`: kotlin.UInt, 
    var `feeSats`: kotlin.ULong, 
    var `changeSats`: kotlin.ULong, 
    var `minAmountOut`: kotlin.String, 
    var `psbtHex`: kotlin.String, 
    var `unsignedTxid`: kotlin.String
) {
    companion object
    
}
