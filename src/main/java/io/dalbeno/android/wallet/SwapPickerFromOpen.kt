/*
 * Callback that sets the shared pickerOpen state to PickerSlot.FROM, replacing any slot already
 * set.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class SwapPickerFromOpen(
    private val pickerOpen: MutableState<PickerSlot?>,
) : () -> Unit {
    override fun invoke() {
        pickerOpen.value = PickerSlot.FROM
    }
}
