package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.BtcusdAsset
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.btcusdPairedAmount

/** Looks up the amount paired with [raw] of the [lead] asset. */
internal suspend fun lookupPairedAmount(
    network: FfiNetwork,
    lead: BtcusdAsset,
    raw: String,
): String = btcusdPairedAmount(network, lead, raw)
