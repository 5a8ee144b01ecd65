package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.PoolExistsInfoFfi
import uniffi.dalbeno_wallet_ffi.fetchPoolExistsTunnel

/**
 * Asks the tunnel whether a pool for the two ids exists.
 */
internal suspend fun fetchPoolExists(
    network: FfiNetwork,
    aId: String,
    bId: String,
): PoolExistsInfoFfi = fetchPoolExistsTunnel(network, aId, bId)
