/*
 * Holds a remove-liquidity quote: fee and change in sats, burnLp, PSBT hex, input count and
 * unsigned txid.
 */
package uniffi.dalbeno_wallet_ffi

data class RemoveLiquidityQuote (
    var feeSats: kotlin.ULong, 
    var changeSats: kotlin.ULong, 
    var burnLp: kotlin.String, 
    var psbtHex: kotlin.String, 
    var numInputs: kotlin.UInt, 
    var unsignedTxid: kotlin.String
    ) {
    companion object
}
