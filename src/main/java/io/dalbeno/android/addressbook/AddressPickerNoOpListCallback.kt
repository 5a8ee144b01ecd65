/*
 * Address-list callback that ignores the list it receives.
 */
package io.dalbeno.android.addressbook

private object NoOpOnMultiPick : (List<String>) -> Unit {
    override fun invoke(addresses: List<String>): Unit = Unit
}
