/*
 * Holds one market's seven values in a mutable data class, all as strings except the UInt
 * lpDecimals count.
 */
package uniffi.dalbeno_wallet_ffi

public data class FireBondMarketFfi (
    public var `market`: kotlin.String,
    public var `lp`: kotlin.String,
    public var `lpDecimals`: kotlin.UInt,
    public var `capacityFire`: kotlin.String,
    public var `ratePerBlock`: kotlin.String,
    public var `rateInForce`: kotlin.String,
    public var `quoteFirePerLp`: kotlin.String
) {
    
    companion object
}
