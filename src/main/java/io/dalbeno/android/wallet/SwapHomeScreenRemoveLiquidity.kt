/*
 * Suspending pass-through that gives the LP amount string to estimateBtcusdRemoveLiquidity without
 * parsing or checking it, and returns the estimate as is.
 */
package io.dalbeno.android.wallet

import kotlinx.coroutines.CoroutineScope

import uniffi.dalbeno_wallet_ffi.BtcusdRemoveLiquidityFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.estimateBtcusdRemoveLiquidity

internal suspend fun SwapHomeScreenRemoveLiquidity(network: FfiNetwork, lpRaw18: String): BtcusdRemoveLiquidityFfi = estimateBtcusdRemoveLiquidity(network, lpRaw18)
