/*
 * Mutable value record for a peg-in quote request: amounts are kept as strings, bridge and cctp
 * may be null, and fees is always present.
 */
package uniffi.dalbeno_wallet_ffi

data class PeginQuoteRequestFfi (
    var `chainId`: kotlin.ULong, 
    var `assetId`: kotlin.UByte, 
    var `sourceAmount`: kotlin.String, 
    var `bridge`: PeginBridgeQuoteFfi?, 
    var `cctp`: PeginCctpFeeFfi?, 
    var `slackBps`: kotlin.UShort?, 
    var `registeredFloor`: kotlin.String?, 
    var `fees`: PeginFeesFfi
) {
    
    companion object
}
