package io.dalbeno.android.wallet

import kotlinx.coroutines.CoroutineScope

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.PoolExistsInfoFfi
import uniffi.dalbeno_wallet_ffi.fetchPoolExistsTunnel

/**
 * Asks whether a pool exists for the aId and bId pair on the given network.
 */
private class SwapHomeScreenPoolExists(private val network: FfiNetwork, private val aId: String, private val bId: String) : suspend CoroutineScope.() -> PoolExistsInfoFfi { override suspend fun invoke(scope: CoroutineScope): PoolExistsInfoFfi = fetchPoolExistsTunnel(network, aId, bId) }
