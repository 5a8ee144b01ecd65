package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.TreasuryFfi

/** Per-treasury display + behavior config. Immutable. */
data class TreasurySpec(
    val treasury: TreasuryFfi,
    val title: Int,
    val intro: Int,
    val claimLabel: Int,
    val ticker: String,
    val decimals: Int,
    val sigilAmount: String,
)
