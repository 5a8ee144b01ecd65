/*
 * Callback with no arguments that does nothing when invoked.
 */
package io.dalbeno.android.wallet

private object MultisendPreviewNoop : () -> Unit {
    override fun invoke() {
    }
}
