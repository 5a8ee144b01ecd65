package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Closes the picker, then opens the alkane detail screen for the picked id.
class SwapAlkaneDetailPicked(
    private val onAlkaneDetail: (String) -> Unit,
    private val pickerOpenState: MutableState<PickerSlot?>,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // The picker is closed before the detail callback runs.
        pickerOpenState.value = null
        onAlkaneDetail(id)
    }
}
