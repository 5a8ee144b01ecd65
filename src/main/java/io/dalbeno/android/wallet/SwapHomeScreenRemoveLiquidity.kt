package io.dalbeno.android.wallet

import kotlinx.coroutines.CoroutineScope

import uniffi.dalbeno_wallet_ffi.BtcusdRemoveLiquidityFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.estimateBtcusdRemoveLiquidity

/**
 * Estimates BTCUSD liquidity removal; lpRaw18 goes to the FFI as given, without parsing.
 */
private class SwapHomeScreenRemoveLiquidity(private val network: FfiNetwork, private val lpRaw18: String) : suspend CoroutineScope.() -> BtcusdRemoveLiquidityFfi { override suspend fun invoke(scope: CoroutineScope): BtcusdRemoveLiquidityFfi = estimateBtcusdRemoveLiquidity(network, lpRaw18) }
