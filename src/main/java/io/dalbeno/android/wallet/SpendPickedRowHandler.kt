/*
 * Writes a picked id into the row the picker targets, then closes the picker.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SpendPickedRowHandler(private val rows: SnapshotStateList<SpendIncomingRow>, private val pickTargetIndex: MutableState<Int>, private val pickerOpen: MutableState<Boolean>) : (String) -> Unit {
    override fun invoke(picked: String) {
        // getOrNull skips the write when the stored index no longer fits the list, for example
        // after rows were removed.
        rows.getOrNull(pickTargetIndex.value)?.let { it.id = picked }
        pickerOpen.value = false
    }
}
