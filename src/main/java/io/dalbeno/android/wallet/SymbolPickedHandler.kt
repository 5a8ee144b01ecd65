/*
 * Applies a chosen asset symbol to the row whose index pickerRow holds, then resets pickerRow to
 * -1.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SymbolPickedHandler(
    private val rows: SnapshotStateList<SendRowState>,
    private val pickerRow: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(sym: String) {
        val pr = pickerRow.value
        // An index with no row, such as -1, skips the row update but still resets pickerRow.
        rows.getOrNull(pr)?.let { r ->
            if (sym != r.assetSym) r.amount = ""
            r.assetSym = sym
        }
        pickerRow.value = -1
    }
}
