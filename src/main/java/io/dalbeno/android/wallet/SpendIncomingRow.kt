package io.dalbeno.android.wallet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * One incoming row of the spend form, backed by Compose state.
 */
internal class SpendIncomingRow(id: String = "", amount: String = "") {
    /** Row identity. */
    var id: String by mutableStateOf(id)
    /** User-entered amount. */
    var amount: String by mutableStateOf(amount)
}
