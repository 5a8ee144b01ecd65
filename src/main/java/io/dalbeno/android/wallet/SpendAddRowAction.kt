package io.dalbeno.android.wallet

import androidx.compose.runtime.snapshots.SnapshotStateList

// Appends an empty incoming row to the spend simulate sheet.
internal class SpendAddRowAction(private val rows: SnapshotStateList<SpendIncomingRow>) : () -> Unit {
    /**
     * Appends at the end, so existing row indexes keep pointing at the same rows.
     */
    override fun invoke() {
        rows.add(SpendIncomingRow())
    }
}
