/*
 * A private string callback; invoking it ignores the label and returns.
 */
package io.dalbeno.android.wallet

private object AddressDetailBlockAction : (String) -> Unit {
    override fun invoke(label: String) {}
}
