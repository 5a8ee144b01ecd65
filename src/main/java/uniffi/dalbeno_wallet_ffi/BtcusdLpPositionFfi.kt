/*
 * Describes an LP position: whether one was found, its LP balance against total supply, the pool's
 * two reserves, shareBps as an Int, and per-asset values as strings beside a Double USD value.
 */
package uniffi.dalbeno_wallet_ffi

public data class BtcusdLpPositionFfi (
    var `found`: kotlin.Boolean, 
    var `lpBalance`: kotlin.String, 
    var `totalSupply`: kotlin.String, 
    var `frbtcReserve`: kotlin.String, 
    var `frusdReserve`: kotlin.String, 
    var `shareBps`: kotlin.Int, 
    var `frbtcValue`: kotlin.String, 
    var `frusdValue`: kotlin.String, 
    var `usdValue`: kotlin.Double
) {
    public companion object
}
