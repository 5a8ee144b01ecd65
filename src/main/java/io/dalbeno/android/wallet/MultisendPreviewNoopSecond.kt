/*
 * A second zero-argument callback that does nothing when invoked.
 */
package io.dalbeno.android.wallet

private object MultisendPreviewNoopSecond : () -> Unit {
    override fun invoke() {
    }
}
