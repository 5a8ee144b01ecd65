/*
 * Fetches the details for one alkane and stores the result in shared state for the screen.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.AlkaneInfoFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneInfoTunnel

/** Fetch alkane info; a failed fetch clears it. */
internal suspend fun fetchAlkaneInfo(
    network: FfiNetwork,
    alkaneId: String,
    info: MutableState<AlkaneInfoFfi?>,
) {
    val i = runCatching { fetchAlkaneInfoTunnel(network, alkaneId) }.getOrNull()
    // This overwrites any earlier info, so stale data never survives a failed refresh.
    info.value = i
}
