/*
 * Invoking sets the LP picker's open flag to true; closing is not handled here.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Opens the LP picker sheet.
internal class OpenLpPickerAction(
    private val lpPickerOpenDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setLpPickerOpen(lpPickerOpenDelegate, true)
    }
}
