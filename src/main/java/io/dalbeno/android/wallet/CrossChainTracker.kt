package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.CoordinatorPayout
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchCoordinatorPayouts

/** Coordinator payouts for the op's BTC address via the FFI. */
internal suspend fun fetchPayouts(network: FfiNetwork, op: CrossChainOp): List<CoordinatorPayout> =
    fetchCoordinatorPayouts(network, CrossChainSettlement.COORDINATOR_ADDRESS_MAINNET, op.userBtcAddress)
