/*
 * Mutable record of one pool position; every amount is a String, and lpDecimals is the only
 * numeric field.
 */
package uniffi.dalbeno_wallet_ffi

data class PoolPositionFfi(
    var poolId: String,
    var tokenA: String,
    var tokenB: String,
    var symA: String,
    var symB: String,
    var lpBalanceRaw: String,
    var reserveA: String,
    var reserveB: String,
    var lpSupply: String,
    var lpDecimals: UInt,
    var lpBalance: String
) {
    companion object
}
