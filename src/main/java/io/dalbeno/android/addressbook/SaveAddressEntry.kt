/*
 * Saves the address with the label state's current text and the network, then calls onSave once
 * put returns.
 */
package io.dalbeno.android.addressbook

import androidx.compose.runtime.MutableState

internal suspend fun AddressBookRepo.saveAddressEntry(
    address: String,
    network: String,
    onSave: () -> Unit,
    labelState: MutableState<String>,
) {
    put(address, labelState.value, network)
    onSave()
}
