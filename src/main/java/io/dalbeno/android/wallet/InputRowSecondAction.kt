/*
 * A private string callback; invoking it ignores the address and returns.
 */
package io.dalbeno.android.wallet

private object InputRowSecondAction : (String) -> Unit {
    override fun invoke(address: String) {}
}
