/*
 * Wraps the FFI alkane-balance lookup as a scope-taking suspend function, with the network and
 * spend address fixed at construction.
 */
package io.dalbeno.android.wallet

import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances

/** Fetches the alkane balances held by `spendAddress` on `network`. */
internal class AlkaneBalanceFetch(
    private val network: FfiNetwork,
    private val spendAddress: String,
) : suspend (CoroutineScope) -> List<AlkaneBalance> {
    /**
     * The scope argument goes unused; the FFI call gets only the two stored values.
     */
    override suspend fun invoke(scope: CoroutineScope): List<AlkaneBalance> =
        fetchAlkaneBalances(
            network,
            spendAddress,
        )
}
