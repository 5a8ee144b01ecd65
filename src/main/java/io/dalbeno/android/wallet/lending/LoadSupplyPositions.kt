package io.dalbeno.android.wallet.lending

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TundraMarketFfi
import uniffi.dalbeno_wallet_ffi.TundraSupplyFfi
import uniffi.dalbeno_wallet_ffi.tundraSupplyPositions

/** Live supply positions for the given address across the given readable markets. */
suspend fun loadSupplyPositions(
    network: FfiNetwork,
    readable: List<TundraMarketFfi>,
    address: String,
): List<TundraSupplyFfi> =
    tundraSupplyPositions(network, readable, listOf(address))
