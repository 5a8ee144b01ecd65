/*
 * Callback that sets the shared fee picker open flag to true when invoked.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class OpenFeePicker(private val feePickerOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        feePickerOpen.value = true
    }
}
