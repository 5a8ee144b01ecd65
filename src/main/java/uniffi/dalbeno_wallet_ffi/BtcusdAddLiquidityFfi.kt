/*
 * Holds the result of an add-liquidity quote: a kind flag, the frbtc and frusd amounts in, LP
 * minted, gross and fee figures, a minimum LP out, LP total supply and a reason text, with all
 * amounts kept as strings.
 */
package uniffi.dalbeno_wallet_ffi

public data class BtcusdAddLiquidityFfi (
    var `kind`: BtcusdAddLiquidityKind, 
    var `frbtcIn`: kotlin.String, 
    var `frusdIn`: kotlin.String, 
    var `lpMinted`: kotlin.String, 
    var `lpGross`: kotlin.String, 
    var `lpFee`: kotlin.String, 
    var `minLpOut`: kotlin.String, 
    var `lpTotalSupply`: kotlin.String, 
    var `reason`: kotlin.String
) {
    public companion object
}
