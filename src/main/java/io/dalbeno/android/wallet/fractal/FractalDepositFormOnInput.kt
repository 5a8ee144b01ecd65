package io.dalbeno.android.wallet.fractal

/**
 * Input handler for the deposit form; it ignores the entered value.
 */
internal object FractalDepositFormOnInput : (String) -> Unit {
    /**
     * Empty on purpose: typing in the deposit form triggers no side effect.
     */
    override fun invoke(value: String) {}
}
