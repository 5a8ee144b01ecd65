/*
 * Removes the row at a captured index; later rows shift down by one.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SpendRemoveRowAction(private val rows: SnapshotStateList<SpendIncomingRow>, private val index: Int) : () -> Unit {
    override fun invoke() {
        rows.removeAt(index)
    }
}
