package io.dalbeno.android.wallet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** One editable [id, amount] row in the alkane write form. */
internal class WriteAlkaneRow(id: String = "", amount: String = "") {
    /**
     * Compose state, so edits recompose anything reading the row.
     */
    var id by mutableStateOf(id)
    var amount by mutableStateOf(amount)
}
