/*
 * Fetches alkane balances for one caller-supplied address on the given network by passing both
 * straight to fetchAlkaneBalances; callers must be in a coroutine.
 */
package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances

suspend fun refreshBalancesExAlk(net: FfiNetwork, address: String): List<AlkaneBalance> =
    fetchAlkaneBalances(net, address)
