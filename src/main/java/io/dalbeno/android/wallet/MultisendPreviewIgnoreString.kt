/*
 * String callback that discards its argument, for handlers needing no action.
 */
package io.dalbeno.android.wallet

private object MultisendPreviewIgnoreString : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
