/*
 * Selector that returns a curated entry's sortOrder, for use as a sort key.
 */
package io.dalbeno.android.wallet

internal object CuratedSortOrderSelector : (CuratedAlkaneEntry) -> Long {
    override fun invoke(e: CuratedAlkaneEntry): Long = e.sortOrder
}
