/*
 * Composable item renderer that looks up the entry at the given index and hands it to the supplied
 * row composable; an out-of-range index throws.
 */
package io.dalbeno.android.addressbook

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ItemContent(
    private val items: List<AddressBookEntry>,
    private val rows: @Composable (AddressBookEntry) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        rows(items[index])
    }
}
