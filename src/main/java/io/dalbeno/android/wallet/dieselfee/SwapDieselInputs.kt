package io.dalbeno.android.wallet.dieselfee

import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * The inputs the swap route reads when deciding on a diesel fee, bundled together.
 */
data class SwapDieselInputs(
    val network: FfiNetwork,
    /** The wallet's taproot address. */
    val taproot: String?,
    /** The chosen token id, or `null`. */
    val selected: String?,
    val isSupply: Boolean,
    val fromSym: String,
    val toSym: String,
    val amountInRaw: String,
    val amountIn: String = "",
    val externalBtcDest: String,
    val feeRateSatPerVb: Float,
    val walletBlock: DieselBlock?,
    val route: SwapDieselRoute,
)
