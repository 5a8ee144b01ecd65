package io.dalbeno.android.wallet

/**
 * One EVM-side token: contract address (empty for the native asset) plus
 * decimals.
 */
data class EvmTokenInfo(val contract: String, val decimals: UInt)
