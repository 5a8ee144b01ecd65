package io.dalbeno.android.wallet

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Removes the alkane row at the given index. */
private class RemoveWriteAlkaneRow(private val rows: SnapshotStateList<WriteAlkaneRow>, private val index: Int) : () -> Unit { override fun invoke() { rows.removeAt(index) } }
