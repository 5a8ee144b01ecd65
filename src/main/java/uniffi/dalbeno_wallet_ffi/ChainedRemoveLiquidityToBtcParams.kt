/*
 * Groups the inputs for a chained liquidity removal: LP token and amount, second token,
 * string-encoded minimum amounts, two sat/vB fee rates, address kind, subaccount and an optional
 * recipient.
 */
package uniffi.dalbeno_wallet_ffi

data class ChainedRemoveLiquidityToBtcParams (
    var `lpToken`: AlkaneId
    , 
    var `lpAmount`: kotlin.String, 
    var `tokenB`: AlkaneId
    , 
    var `amountAMin`: kotlin.String, 
    var `amountBMin`: kotlin.String, 
    var `feeRateSatPerVb`: kotlin.Float, 
    var `parentFeeRateSatPerVb`: kotlin.Float, 
    var `kind`: FfiAddressKind, 
    var `subaccount`: kotlin.UInt, 
    var `btcRecipientAddress`: kotlin.String?
)
{
    
    companion object
}
