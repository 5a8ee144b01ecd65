package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class AlkaneDetailHandler(
    private val onAlkaneDetail: (String) -> Unit,
    private val pickerRow: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // Closes the picker before the detail callback runs.
        pickerRow.value = -1
        onAlkaneDetail(id)
    }
}
