package uniffi.dalbeno_wallet_ffi

/** One pool-derived token's inputs to price it. */

data class FirePricingInputFfi(
    var `tokenId`: String,
    var `symbol`: String,
    var `oraclePriceE8`: String,
    var `lpPoolId`: String,
    var `lpTotalSupply`: String
) {
    /**
     * The empty companion object lets other code attach extension functions to
     * FirePricingInputFfi.
     */
    companion object
}
