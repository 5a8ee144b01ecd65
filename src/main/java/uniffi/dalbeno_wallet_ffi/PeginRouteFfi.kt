/*
 * Mutable value record for one peg-in route: source chain and token with decimals, destination
 * token, optional pool and forwarder strings, and three boolean flags.
 */
package uniffi.dalbeno_wallet_ffi

data class PeginRouteFfi (
    var `chainId`: kotlin.ULong, 
    var `chain`: kotlin.String, 
    var `symbol`: kotlin.String, 
    var `token`: kotlin.String, 
    var `decimals`: kotlin.UByte, 
    var `assetId`: kotlin.UByte, 
    var `destinationToken`: kotlin.String, 
    var `stargatePool`: kotlin.String?, 
    var `forwarder`: kotlin.String?, 
    var `cctpForwarder`: kotlin.String?, 
    var `preferredBridge`: kotlin.String, 
    var `fastLane`: kotlin.Boolean, 
    var `gasless`: kotlin.Boolean, 
    var `direct`: kotlin.Boolean, 
    var `nativeSymbol`: kotlin.String
) {
    
    /**
     * Empty, so extension functions can target the companion.
     */
    companion object
}
