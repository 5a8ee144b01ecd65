/*
 * Callback that sets the same shared pickerOpen state to PickerSlot.TO.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class SwapPickerToOpen(
    private val pickerOpen: MutableState<PickerSlot?>,
) : () -> Unit {
    override fun invoke() {
        pickerOpen.value = PickerSlot.TO
    }
}
