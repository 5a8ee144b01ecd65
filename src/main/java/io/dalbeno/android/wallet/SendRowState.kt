package io.dalbeno.android.wallet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

// One row of the Send screen. The `ListSaver` companion saves the live list of
// rows as plain string lists so it can be restored into saved state.
class SendRowState(
    address: String = "",
    assetSym: String = "BTC",
    amount: String = "",
) {
    /**
     * Each field is snapshot state, so an edit recomposes its readers without replacing the row.
     */
    var address by mutableStateOf(address)
    var assetSym by mutableStateOf(assetSym)
    var amount by mutableStateOf(amount)

    companion object {
        // Each row is saved as [address, assetSym, amount] and restored by index, so the order in
        // both lambdas must stay the same.
        val ListSaver: Saver<SnapshotStateList<SendRowState>, Any> = listSaver(
            save = { list -> list.map { row -> listOf(row.address, row.assetSym, row.amount) } },
            restore = { saved ->
                saved.map { SendRowState(it[0], it[1], it[2]) }
                    .toMutableStateList()
            },
        )
    }
}
