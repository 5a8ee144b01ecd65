/*
 * Composable picker row that looks up the entry at an index and shows it as selected when its
 * address is in the shared selection set. In multisend mode a tap toggles the address in that set;
 * otherwise the tap passes the address to the single-pick callback.
 */
package io.dalbeno.android.addressbook

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class PickerItemContent(
    private val items: List<AddressBookEntry>,
    private val multisend: Boolean,
    private val selected: MutableState<Set<String>>,
    private val pickWithFee: (String) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val e = items[index]
        val sel = e.address in selected.value
        AddressRow(e, multisend = multisend, selected = sel, onTap = {
            if (multisend) {
                // A new set is assigned rather than the old one changed, so the state sees a new
                // value; for example, tapping b on {a} gives {a, b}, and tapping it again gives
                // {a}.
                selected.value = if (e.address in selected.value) selected.value - e.address
                else selected.value + e.address
            } else {
                // Single destination: pass the picked address on.
                pickWithFee(e.address)
            }
        })
    }
}
