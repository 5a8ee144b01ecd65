/*
 * Holds one stable-to-BTC breakdown as a mutable data class: a StableToBtcLocalKind outcome,
 * amounts typed as strings, a fee-point list, and needed and reason strings.
 */
package uniffi.dalbeno_wallet_ffi

public data class StableToBtcDecomposedFfi (
    public var `kind`: StableToBtcLocalKind, 
    public var `stableIn`: kotlin.String, 
    public var `frusdIn`: kotlin.String, 
    public var `swapGrossFrbtc`: kotlin.String, 
    public var `frbtcOut`: kotlin.String, 
    public var `minFrbtcOut`: kotlin.String, 
    public var `btcOutSats`: kotlin.String, 
    public var `guaranteedBtcSats`: kotlin.String, 
    public var `fees`: List<BtcToStableFeePointFfi>, 
    public var `needed`: kotlin.String, 
    public var `reason`: kotlin.String
) {
    /**
     * Empty companion that gives companion extension functions a target.
     */
    public companion object
}
