/*
 * Opens the date-of-birth picker by setting its shared open flag to true.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class KycDobPickerOpen(
    private val pickerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { pickerOpen.value = true }
}
