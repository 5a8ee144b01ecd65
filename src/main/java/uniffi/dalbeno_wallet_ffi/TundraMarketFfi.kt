/*
 * Holds one market snapshot as a mutable record: token amounts, shares and wad-scaled values are
 * strings, while utilization, APYs, discount and cushion are doubles.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Data-class equality and hashing cover every field, including the error strings.
 */
data class TundraMarketFfi (
    var `marketId`: String, 
    var `loanToken`: String, 
    var `collateralToken`: String, 
    var `poolId`: String, 
    var `oracleId`: String, 
    var `lltvWad`: String, 
    var `feeWad`: String, 
    var `minBorrow`: String, 
    var `totalSupplyAssets`: String, 
    var `totalSupplyShares`: String, 
    var `totalBorrowAssets`: String, 
    var `totalBorrowShares`: String, 
    var `availableLiquidity`: String, 
    var `assetsPerDisplayUnit`: String, 
    var `utilization`: kotlin.Double, 
    var `supplyApy`: kotlin.Double, 
    var `borrowApy`: kotlin.Double, 
    var `ratePerBlockWad`: String, 
    var `liquidationDiscount`: kotlin.Double, 
    var `cushion`: kotlin.Double, 
    var `price`: String, 
    var `priceError`: String, 
    var `projectedHeight`: kotlin.ULong, 
    var `error`: String
) {
    /**
     * The empty companion gives other code a receiver for static-style extension functions.
     */
    companion object
}
