package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneSourceFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneSource

// Fetches the source of one alkane for the source box.
internal class AlkaneSourceFetch(
    private val network: FfiNetwork,
    private val alkaneId: String,
) {
    /**
     * Suspends until the fetch returns. Any exception it throws reaches the caller uncaught.
     */
    suspend operator fun invoke(): AlkaneSourceFfi = fetchAlkaneSource(network, alkaneId)
}
