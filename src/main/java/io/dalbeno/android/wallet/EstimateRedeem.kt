package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi

/** Estimates a redeem of `amountBase` to the checked destination for the group. */
internal fun estimateRedeem(
    ports: FfiRedeemPorts,
    amountBase: Long,
    checkedDestination: String,
    formGroup: String,
): FractalRedeemEstimateFfi =
    ports.estimate(amountBase.toULong(), checkedDestination, formGroup)
