package io.dalbeno.android.wallet.fractal

import uniffi.dalbeno_wallet_ffi.FfiAddressKind

/** What the sign step needs: the prepared PSBT, the fee, where the BTC lands, the amount, the net
 *  estimate the draft was built against, the source kind/subaccount, and the group script. */
data class RedeemCommit(
    val psbtHex: String,
    val feeSats: ULong,
    val destination: String,
    val amount: String,
    val netEstimate: ULong,
    val kind: FfiAddressKind,
    val subaccount: UInt,
    val groupScript: String,
)
