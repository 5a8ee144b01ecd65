package uniffi.dalbeno_wallet_ffi

/** Remove liquidity: send LP tokens back to pool, receive underlying tokens. */
data class RemoveLiquidityParams (
    var lpToken: AlkaneId, 
    var lpAmount: `String`, 
    var tokenA: AlkaneId, 
    var tokenB: AlkaneId, 
    var amountAMin: `String`, 
    var amountBMin: `String`, 
    var feeRateSatPerVb: kotlin.Float, 
    var kind: FfiAddressKind, 
    var subaccount: kotlin.UInt
) {
    /**
     * Empty, but it lets callers attach extensions through RemoveLiquidityParams.Companion.
     */
    companion object
}
