/*
 * Callback that sets the shared fee picker open flag to false when invoked.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class CloseFeePicker(private val feePickerOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        feePickerOpen.value = false
    }
}
