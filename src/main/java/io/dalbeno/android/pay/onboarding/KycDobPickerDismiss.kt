/*
 * Closes the date-of-birth picker by setting its shared open flag to false.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class KycDobPickerDismiss(
    private val pickerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { pickerOpen.value = false }
}
