package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneSourceTreeFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneSourceTree

// Fetches the source tree of one alkane for the source box.
internal class AlkaneSourceTreeFetch(private val network: FfiNetwork, private val alkaneId: String) {
    /**
     * Network and id are fixed at construction, so every call requests the same tree.
     */
    suspend operator fun invoke(): AlkaneSourceTreeFfi = fetchAlkaneSourceTree(network, alkaneId)
}
