/*
 * An empty () -> Unit callback; calling invoke changes no state whatsoever.
 */
package io.dalbeno.android.wallet

internal object SwapHomeScreenNoOp8 : () -> Unit {
    override fun invoke() {}
}
