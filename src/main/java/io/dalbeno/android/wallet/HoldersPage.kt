package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneHolderFfi

// One page of ranked alkane holders, with the overall holder count and the
// cursor for the next page.
internal data class HoldersPage(
    val items: List<AlkaneHolderFfi>,
    val total: ULong,
    val cursor: String,
)
