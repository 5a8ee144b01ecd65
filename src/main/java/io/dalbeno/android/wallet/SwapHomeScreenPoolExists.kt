/*
 * Suspending pass-through that gives the network and both ids, in order, to fetchPoolExistsTunnel
 * and returns its result.
 */
package io.dalbeno.android.wallet

import kotlinx.coroutines.CoroutineScope

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.PoolExistsInfoFfi
import uniffi.dalbeno_wallet_ffi.fetchPoolExistsTunnel

internal suspend fun SwapHomeScreenPoolExists(network: FfiNetwork, aId: String, bId: String): PoolExistsInfoFfi = fetchPoolExistsTunnel(network, aId, bId)
