/*
 * Groups a BtcToStableQuoteKind with eight string fields; as a data class it gets value-based
 * equality, hashing and copy().
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Alkane → stable quote result.
 */
data class AlkaneToStableQuoteResult (
    var `kind`: BtcToStableQuoteKind, 
    var `quotedFrbtcOut`: kotlin.String, 
    var `minFrbtcOut`: kotlin.String, 
    var `minFrusdOut`: kotlin.String, 
    var `netStableOut`: kotlin.String, 
    var `guaranteedStableOut`: kotlin.String, 
    var `flatFee`: kotlin.String, 
    var `percentageFee`: kotlin.String, 
    var `needed`: kotlin.String
) {
    companion object
}
