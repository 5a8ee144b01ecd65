/*
 * Mutable data holder for a pool operation: its kind, two tokens with symbols and a flag on token
 * A, raw amounts, minimums, LP values, pool id and slippage.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Amounts are plain strings, so nothing here parses or range-checks them; slippageBps is a UInt,
 * so it cannot be negative.
 */
data class PoolCallFfi (
    var `kind`: PoolKindFfi, 
    var `tokenA`: kotlin.String, 
    var `tokenB`: kotlin.String, 
    var `aIsBtc`: kotlin.Boolean, 
    var `symA`: kotlin.String, 
    var `symB`: kotlin.String, 
    var `amountARaw`: kotlin.String, 
    var `amountBRaw`: kotlin.String, 
    var `minARaw`: kotlin.String, 
    var `minBRaw`: kotlin.String, 
    var `lpRaw`: kotlin.String, 
    var `estLpRaw`: kotlin.String, 
    var `poolId`: kotlin.String, 
    var `slippageBps`: kotlin.UInt
) {
    companion object
}
