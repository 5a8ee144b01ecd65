@file:JvmName("PendingTxStoreKt")

package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Network key used for the pending-TX prefs slots. */
fun FfiNetworkKey(net: FfiNetwork): String = when (net) {
    // These strings pick the prefs slot, so changing one hides entries already stored under the
    // old key.
    FfiNetwork.MAINNET -> "mainnet"
    FfiNetwork.SIGNET -> "signet"
    FfiNetwork.REGTEST -> "regtest"
    FfiNetwork.DEVNET -> "devnet"
    FfiNetwork.TESTNET4 -> "testnet4"
}
