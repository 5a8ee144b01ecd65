package io.dalbeno.android.wallet.fractal

import uniffi.dalbeno_wallet_ffi.FfiAddressKind

/** One of the account's own addresses, with its kind. */
data class OwnAddress(val kind: FfiAddressKind, val address: String)
