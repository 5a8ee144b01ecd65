package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * A row's picker selection as a class rather than a screen-local lambda.
 * Sets the row's id and closes the picker.
 */
internal class WriteAlkaneRowPickedHandler(
    private val row: WriteAlkaneRow,
    private val pickerOpen: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        // Writes the id onto this row object itself, then closes the picker.
        row.id = picked
        pickerOpen.value = false
    }
}
