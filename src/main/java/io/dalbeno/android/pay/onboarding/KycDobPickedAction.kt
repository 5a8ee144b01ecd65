/*
 * Applies the picker's date: it formats an accepted date with DOB_ISO_FMT, saves it to state and
 * draft, clears the error and closes the picker.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import java.util.Date

internal class KycDobPickedAction(
    private val pickerState: DatePickerState,
    private val maxDobMillis: Long,
    private val draft: OnboardingDraftStore,
    private val ageErrorMsg: String,
    private val dob: MutableState<String>,
    private val ageError: MutableState<String?>,
    private val pickerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val millis = pickerState.selectedDateMillis
        // If nothing is selected or the date is later than maxDobMillis, the age error is set and
        // the picker stays open; a date exactly at the cap is accepted.
        if (millis != null && millis <= maxDobMillis) {
            val iso = DOB_ISO_FMT.format(Date(millis))
            dob.value = iso
            draft.kycDob = iso
            ageError.value = null
            pickerOpen.value = false
        } else {
            ageError.value = ageErrorMsg
        }
    }
}
