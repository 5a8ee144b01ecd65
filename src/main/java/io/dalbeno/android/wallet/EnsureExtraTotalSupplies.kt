package io.dalbeno.android.wallet

import io.dalbeno.android.main.RealtimeViewModel
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Requests the total supply of every extra alkane row.
 */
fun ensureExtraTotalSupplies(
    extras: List<ExtraAlkane>,
    realtimeVm: RealtimeViewModel,
    network: FfiNetwork,
) {
    // One request per row; an empty list makes no requests.
    for (extra in extras)
        realtimeVm.ensureAlkaneTotalSupply(network, extra.id)
}
