/*
 * Callback taking an address and a float rate that does nothing.
 */
package io.dalbeno.android.addressbook

private object NoOpFee : (String, Float) -> Unit {
    override fun invoke(address: String, feeRate: Float): Unit = Unit
}
