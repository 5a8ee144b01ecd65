/*
 * Click handler that only forwards to onAdvanced, with no check and no state change.
 */
package io.dalbeno.android.pay

private class KycContinueClick(
    private val onAdvanced: () -> Unit,
) : () -> Unit {
    override fun invoke() { onAdvanced() }
}
