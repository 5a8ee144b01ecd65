package io.dalbeno.android.wallet.dieselfee

import uniffi.dalbeno_wallet_ffi.BtcusdAsset

/**
 * One leg of a BTCUSD diesel exchange. All amounts are decimal strings.
 */
data class BtcusdDieselLeg(
    val sell: BtcusdAsset,
    val amountIn: String,
    val minDy: String,
    val netOut: String,
    val minOut: String,
)
