/*
 * Carries a remove-liquidity quote as a mutable value type: status kind, frbtc and frusd outputs,
 * total supply as text, index height and reason.
 */
package uniffi.dalbeno_wallet_ffi

data class BtcusdRemoveLiquidityFfi (
    var `kind`: BtcusdQuoteStatus, 
    var `frbtcOut`: kotlin.String, 
    var `frusdOut`: kotlin.String, 
    var `totalSupply`: kotlin.String, 
    var `indexHeight`: kotlin.ULong, 
    var `reason`: kotlin.String
) {
    companion object
}
