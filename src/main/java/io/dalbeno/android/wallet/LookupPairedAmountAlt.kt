package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.BtcusdAsset
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.btcusdPairedAmount

/** Second lookup of the amount paired with [raw] of the [lead] asset. */
internal suspend fun lookupPairedAmountAlt(
    network: FfiNetwork,
    lead: BtcusdAsset,
    raw: String,
): String = btcusdPairedAmount(network, lead, raw)
