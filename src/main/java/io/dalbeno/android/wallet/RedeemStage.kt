/*
 * Redeem flow stages: form entry, quote in flight, then a quote holding the commit, estimate and
 * base amount.
 */
package io.dalbeno.android.wallet

import io.dalbeno.android.wallet.fractal.RedeemCommit

import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi

internal sealed interface RedeemStage {
    data object Form : RedeemStage
    data object Quoting : RedeemStage
    data class Quoted(val commit: RedeemCommit, val est: FractalRedeemEstimateFfi, val amountBase: Long) : RedeemStage
}
