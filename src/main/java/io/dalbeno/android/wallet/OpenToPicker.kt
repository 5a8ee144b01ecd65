/*
 * Callback that opens the picker on the TO slot.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class OpenToPicker(
    private val supplyDirection: MutableState<SupplyDirection>,
    private val pickerOpen: MutableState<PickerSlot?>,
) : () -> Unit {
    override fun invoke() {
        // This only happens in the ADD direction; in any other direction the picker state is left
        // unchanged.
        if (supplyDirection.value == SupplyDirection.ADD) pickerOpen.value = PickerSlot.TO
    }
}
