package io.dalbeno.android.wallet

import io.dalbeno.android.main.RealtimeViewModel
import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal fun ensureAlkaneSupplies(
    extras: List<ExtraAlkane>,
    realtimeVm: RealtimeViewModel,
    network: FfiNetwork,
) {
    // Makes one call per extra token, duplicates included; an empty list requests nothing.
    for (token in extras) realtimeVm.ensureAlkaneTotalSupply(network, token.id)
}
