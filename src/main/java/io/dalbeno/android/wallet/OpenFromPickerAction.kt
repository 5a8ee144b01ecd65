package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Open the token picker for the from leg.
internal class OpenFromPickerAction(
    private val pickerOpenDelegate: MutableState<PickerSlot?>,
) : () -> Unit {
    override fun invoke() {
        // This shares one slot state with the to picker, replacing any TO selection.
        setPickerOpen(pickerOpenDelegate, PickerSlot.FROM)
    }
}
