package uniffi.dalbeno_wallet_ffi

// Request to add liquidity to a BTC/USD pool.
//
// Fields:
//   * `key`         — registry key the position belongs to.
//   * `leaderSym`   — symbol of the asset the user is sizing on.
//   * `leaderRaw`   — leader leg as DECIMAL STRING.
//   * `slippageBps` — slippage in basis points.
data class PoolBtcusdRequestFfi(
    var `key`: kotlin.String,
    var `leaderSym`: kotlin.String,
    var `leaderRaw`: kotlin.String,
    var `slippageBps`: kotlin.UInt
) {
    /**
     * slippageBps is unsigned, so it cannot go negative. One bps is 0.01%, so 50 means 0.5%.
     */
    companion object
}
