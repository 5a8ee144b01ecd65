/*
 * Sets the shared customOpen state to true when invoked, so anything reading that state sees the
 * change.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class FeePickerSheetOpenCustom(
    private val customOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
                    customOpen.value = true
                }
}
