/*
 * Invoking does nothing; usable wherever a () -> Unit callback is required.
 */
package io.dalbeno.android.wallet

internal object SwapHomeScreenNoOp7 : () -> Unit {
    override fun invoke() {}
}
