/*
 * A callable that returns spendable sats for a fixed network and address, fetching again on every
 * call.
 */
package io.dalbeno.android.wallet.lending

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchBtcBalance

class BtcBalanceFetch(
    private val network: FfiNetwork,
    private val address: String,
) {
    suspend operator fun invoke(): ULong = fetchBtcBalance(network, address).spendableSats
}
