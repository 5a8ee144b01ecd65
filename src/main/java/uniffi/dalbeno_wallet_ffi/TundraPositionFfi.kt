/*
 * Plain mutable data holder; collateral, borrow shares and debt are passed as strings, and health
 * is a nested value.
 */
package uniffi.dalbeno_wallet_ffi

// Position + health for a wallet's stake in the market.
data class TundraPositionFfi (
    var `marketId`: kotlin.String, 
    var `poolId`: kotlin.String, 
    var `keyHex`: kotlin.String, 
    var `collateralToken`: kotlin.String, 
    var `loanToken`: kotlin.String, 
    var `exists`: kotlin.Boolean, 
    var `collateral`: kotlin.String, 
    var `borrowShares`: kotlin.String, 
    var `debtAssets`: kotlin.String, 
    var `health`: TundraHealthFfi
) {
    /**
     * Empty companion object, so other code can attach extension functions to the type.
     */
    companion object
}
