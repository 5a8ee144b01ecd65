package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Open the token picker for the to leg.
internal class OpenToPickerAction(
    private val pickerOpenDelegate: MutableState<PickerSlot?>,
) : () -> Unit {
    override fun invoke() {
        // This shares one slot state with the from picker, replacing any FROM selection.
        setPickerOpen(pickerOpenDelegate, PickerSlot.TO)
    }
}
