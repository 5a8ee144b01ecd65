package uniffi.dalbeno_wallet_ffi

/**
 * Input for adding liquidity to a pool.
 *
 * `fromId`, `toId`, `balanceARaw`, `balanceBRaw` and `btcusd` are optional
 * and may be null.
 */
data class PoolAddInputFfi (
    var `fromSym`: kotlin.String, 
    var `toSym`: kotlin.String, 
    var `fromId`: kotlin.String?, 
    var `toId`: kotlin.String?, 
    var `amountA`: kotlin.String, 
    var `amountB`: kotlin.String, 
    var `amountLp`: kotlin.String, 
    var `leader`: PoolLeaderFfi, 
    var `slippageBps`: kotlin.UInt, 
    var `slippageUserSet`: kotlin.Boolean, 
    var `pools`: List<PoolSnapFfi>, 
    var `probes`: List<PoolProbeResultFfi>, 
    var `balanceARaw`: kotlin.String?, 
    var `balanceBRaw`: kotlin.String?, 
    var `btcusd`: PoolBtcusdQuoteFfi?
) {
    /**
     * The empty companion object lets extension functions be declared on it, so they can be called
     * as PoolAddInputFfi.name() without changing this class.
     */
    companion object
}
