package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.BtcusdAddLiquidityFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.estimateBtcusdAddLiquidity

/** Estimates a BTC/USD add-liquidity at the current slippage setting. */
internal suspend fun estimateAddLiquidity(
    network: FfiNetwork,
    frbtcRaw: Long,
    frusdRaw: Long,
    slipBps: MutableState<Int>,
    slipUserSet: MutableState<Boolean>,
): BtcusdAddLiquidityFfi = estimateBtcusdAddLiquidity(
    network, frbtcRaw.toULong(), frusdRaw.toULong(), btcusdSlippageBps(slipBps.value, slipUserSet.value).toUInt(),
)
