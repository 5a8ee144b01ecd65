package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AddressTx

/** A transaction paired with a tag. */
internal data class TaggedTx(val tx: AddressTx, val tag: String)
