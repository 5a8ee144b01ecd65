package uniffi.dalbeno_wallet_ffi

/**
 * Parameters of the Ethereum leg of a BTC-to-stable swap:
 * `{ amountIn, amountOutMin, deadline }`.
 */
data class BtcToStableEthLegSpec (
    var `amountIn`: kotlin.String, 
    var `amountOutMin`: kotlin.String, 
    var `deadline`: kotlin.String
) {
    /**
     * All three values are text, including deadline, so callers parse them.
     */
    companion object
}
