package io.dalbeno.android.wallet.fractal

import uniffi.dalbeno_wallet_ffi.FractalDepositQuoteFfi

/**
 * The Deposit tab's state: vault, amount, quote, CTA, own addresses and chosen recipient.
 */
class FractalDeposit(
    val vault: FractalVault,
    val amountSats: Long?,
    val quote: FractalDepositQuoteFfi?,
    val cta: FractalSwapForm.Cta,
    val own: List<OwnAddress>,
    val recipient: String?,
) {
    /** True once the vault and CTA are ready, the quote is ok and a recipient is set. */
    val canContinue: Boolean
        get() = vault is FractalVault.Ready && cta == FractalSwapForm.Cta.Ready &&
            quote?.ok == true && recipient != null
}
