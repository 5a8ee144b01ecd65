package io.dalbeno.android.wallet.fractal

/**
 * A Fractal action prefilled from elsewhere in the wallet, to be confirmed through Fractal's own form.
 */
sealed interface FractalDraft {
    /**
     * Shared by both kinds, so it can be read without first matching Deposit or Redeem.
     */
    val opening: FractalOpening

    /** Deposit of [amountSats] to [recipient]. */
    data class Deposit(
        override val opening: FractalOpening,
        val amountSats: Long,
        val recipient: String,
    ) : FractalDraft

    /** Redeem of [amountBase] to [destination]. */
    data class Redeem(
        override val opening: FractalOpening,
        val amountBase: String,
        val destination: String,
    ) : FractalDraft
}
