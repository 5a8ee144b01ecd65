/*
 * Fetches the BTC balance for one caller-supplied address on the given network, forwarding both
 * unchanged to fetchBtcBalance.
 */
package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.BtcBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchBtcBalance

suspend fun refreshBalancesExBtc(net: FfiNetwork, address: String): BtcBalance =
    fetchBtcBalance(net, address)
