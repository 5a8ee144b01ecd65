/*
 * Suspending call that fetches the BTCUSD LP position for a network from the FFI layer.
 */
package io.dalbeno.android.wallet

import java.math.BigInteger

import kotlinx.coroutines.CoroutineScope

import uniffi.dalbeno_wallet_ffi.BtcusdLpPositionFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchBtcusdLpPosition

/**
 * The BigInteger crosses as a decimal string, so no precision is lost.
 */
internal suspend fun SwapHomeScreenBtcusdPosition(network: FfiNetwork, btcusdHeldRaw: BigInteger): BtcusdLpPositionFfi = fetchBtcusdLpPosition(network, btcusdHeldRaw.toString())
