package io.dalbeno.android.wallet.fractal

/**
 * Input handler for the redeem form; it ignores the entered value.
 */
internal object FractalRedeemSwapFormOnInput : (String) -> Unit {
    /**
     * Empty on purpose: typing in the redeem form triggers no side effect.
     */
    override fun invoke(value: String) {}
}
