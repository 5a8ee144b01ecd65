package io.dalbeno.android.wallet.fractal

/**
 * What the current account affords for Fractal.
 */
sealed interface FractalGate {
    /** Offer deposit/redeem for [pair]. */
    data class Offered(val pair: FractalPair) : FractalGate

    /** The account is not supported for Fractal. */
    data object Unsupported : FractalGate

    /** Redeem is closed. */
    data object RedeemOff : FractalGate

    /** Fractal is not available here. */
    data object NotFractal : FractalGate
}
