/*
 * Carries one BTC-to-stable quote: its kind plus output, fee and needed amounts, each held as a
 * string.
 */
package uniffi.dalbeno_wallet_ffi

data class BtcToStableQuoteResult(
    var `kind`: BtcToStableQuoteKind, 
    var `minFrusdOut`: kotlin.String, 
    var `netStableOut`: kotlin.String, 
    var `guaranteedStableOut`: kotlin.String, 
    var `flatFee`: kotlin.String, 
    var `percentageFee`: kotlin.String, 
    var `needed`: kotlin.String) {
    
    companion object
}
