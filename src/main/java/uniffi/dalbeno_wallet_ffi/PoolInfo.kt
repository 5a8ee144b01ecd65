/*
 * Describes one pool with string identifiers, token amounts and supply, plus doubles for USD and
 * percentage figures.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * totalFeePer1000 is unsigned and counts parts per thousand, so 3 means 0.3 percent.
 */
public data class PoolInfo (
    public var `poolId`: String, 
    public var `pairLabel`: String, 
    public var `token0Id`: String, 
    public var `token1Id`: String, 
    public var `token0Amount`: String, 
    public var `token1Amount`: String, 
    public var `lpSupply`: String, 
    public var `tvlUsd`: kotlin.Double, 
    public var `vol1dUsd`: kotlin.Double, 
    public var `vol30dUsd`: kotlin.Double, 
    public var `aprPct`: kotlin.Double, 
    public var `totalFeePer1000`: kotlin.UInt
) {
    public companion object
}
