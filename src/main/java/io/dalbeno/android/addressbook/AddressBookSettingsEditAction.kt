/*
 * When invoked, writes its entry into the shared editing state, marking that entry as the one
 * being edited.
 */
package io.dalbeno.android.addressbook

import androidx.compose.runtime.MutableState

private class AddressBookSettingsEditAction(
    private val entry: AddressBookEntry,
    private val editing: MutableState<AddressBookEntry?>,
) : () -> Unit {
    override fun invoke(): Unit {
        editing.value = entry
    }
}
