/*
 * Looks up alkane balances using only the taproot field of the given Addresses, forwarding it with
 * the network to fetchAlkaneBalances; segwit is ignored here.
 */
package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances

suspend fun refreshBalancesTapAlk(net: FfiNetwork, addrs: Addresses): List<AlkaneBalance> =
    fetchAlkaneBalances(net, addrs.taproot)
