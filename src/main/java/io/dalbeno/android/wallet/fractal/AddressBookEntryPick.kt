/*
 * Implements a click handler as a function object: invoking it submits the captured address-book
 * entry's address through the shared sheet submit, along with the sheet's checking flag, error
 * state, target and callbacks.
 */
package io.dalbeno.android.wallet.fractal

import androidx.compose.runtime.MutableState
import io.dalbeno.android.addressbook.AddressBookEntry
import kotlinx.coroutines.CoroutineScope

/** Picking an address-book row: submit the entry's address for the sheet's target. */
internal class AddressBookEntryPick(
    private val entry: AddressBookEntry,
    private val scope: CoroutineScope,
    private val checking: MutableState<Boolean>,
    private val target: AddressTarget,
    private val logged: suspend (String) -> Boolean,
    private val onPick: (String) -> Unit,
    private val error: MutableState<AddressCheck.Invalid?>,
) : () -> Unit {
    /**
     * The entry is fixed at construction, so each row needs its own instance.
     */
    override fun invoke() =
        fractalAddressSheetSubmit(scope, checking, target, logged, onPick, error, entry.address)
}
