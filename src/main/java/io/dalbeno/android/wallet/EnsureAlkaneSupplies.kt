package io.dalbeno.android.wallet

import io.dalbeno.android.main.RealtimeViewModel
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Asks the realtime ViewModel to make sure the total supply of each extra
 * alkane is known.
 */
@Suppress("FunctionName")
internal fun EnsureAlkaneSupplies(
    extras: List<ExtraAlkane>,
    realtimeVm: RealtimeViewModel,
    network: FfiNetwork,
) {
    // An empty list makes no calls, and duplicate ids are each requested again.
    for (alkane in extras) {
        realtimeVm.ensureAlkaneTotalSupply(network, alkane.id)
    }
}
