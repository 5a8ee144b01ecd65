/*
 * Looks up the BTC balance using only the segwit field of the given Addresses, forwarding it with
 * the network to fetchBtcBalance.
 */
package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.BtcBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchBtcBalance

suspend fun refreshBalancesSegBtc(net: FfiNetwork, addrs: Addresses): BtcBalance =
    fetchBtcBalance(net, addrs.segwit)
