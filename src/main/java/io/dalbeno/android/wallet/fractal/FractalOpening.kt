package io.dalbeno.android.wallet.fractal

import uniffi.dalbeno_wallet_ffi.FfiAddressKind

/**
 * The currently open wallet's identity for a Fractal draft: wallet id,
 * address kind and subaccount.
 */
data class FractalOpening(
    val walletId: String,
    val kind: FfiAddressKind,
    val subaccount: UInt,
)
