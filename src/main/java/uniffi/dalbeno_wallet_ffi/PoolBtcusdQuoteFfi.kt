package uniffi.dalbeno_wallet_ffi

// Quote for a BTC/USD pool deposit.
//
// Fields (raw values cross as DECIMAL STRINGS):
//   * `key`         — registry key the quote was for.
//   * `ok`          — whether the quote succeeded.
//   * `followerRaw` — suggested follower leg.
//   * `lpMinted`    — estimated LP tokens minted.
//   * `minLpOut`    — LP slippage floor.
//   * `reason`      — explanation when not `ok`.
data class PoolBtcusdQuoteFfi(
    var `key`: kotlin.String,
    var `ok`: kotlin.Boolean,
    var `followerRaw`: kotlin.String,
    var `lpMinted`: kotlin.String,
    var `minLpOut`: kotlin.String,
    var `reason`: kotlin.String
) {
    /**
     * All six vars feed equals and hashCode, so mutating a quote held in a set or map key breaks
     * lookup.
     */
    companion object
}
