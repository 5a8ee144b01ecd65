package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneSourceBlobFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneSourceBlob

// Lazily fetches the source blob for one path of an alkane's source tree.
internal class AlkaneSourceBlobLoader(private val network: FfiNetwork, private val alkaneId: String, private val path: String) {
    /**
     * Nothing is cached here. Each invocation calls the fetch again for this one path.
     */
    suspend operator fun invoke(): AlkaneSourceBlobFfi = fetchAlkaneSourceBlob(network, alkaneId, path)
}
