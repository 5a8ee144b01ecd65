/*
 * Wraps the save action as a no-argument callback: each call launches a coroutine that hands the
 * address, network, label state and onSave to the repository's saveAddressEntry.
 */
package io.dalbeno.android.addressbook

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Saves the entry in the dialog's coroutine scope, then calls onSave.
internal class SaveAddressDialogOnSave(
    private val scope: CoroutineScope,
    private val repo: io.dalbeno.android.addressbook.AddressBookRepo,
    private val address: String,
    private val network: String,
    private val onSave: () -> Unit,
    private val label: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
    // launch returns at once, so the save has not finished when invoke returns, and it stops if
    // the scope is cancelled.
    scope.launch {
        repo.saveAddressEntry(address, network, onSave, label)
    }
}
}
