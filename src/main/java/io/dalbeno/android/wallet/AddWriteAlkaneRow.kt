package io.dalbeno.android.wallet

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Appends an empty alkane row. */
private class AddWriteAlkaneRow(private val rows: SnapshotStateList<WriteAlkaneRow>) : () -> Unit { override fun invoke() { rows.add(WriteAlkaneRow()) } }
