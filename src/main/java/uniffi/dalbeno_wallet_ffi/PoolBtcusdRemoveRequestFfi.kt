package uniffi.dalbeno_wallet_ffi

// Request to remove liquidity from a BTC/USD pool.
//
// Fields:
//   * `key`      — registry key of the position.
//   * `lpRaw`    — LP units to burn as DECIMAL STRING.
data class PoolBtcusdRemoveRequestFfi(
    var `key`: kotlin.String,
    var `lpRaw`: kotlin.String
) {
    /**
     * Changing key or lpRaw changes hashCode, so avoid mutating stored requests.
     */
    companion object
}
