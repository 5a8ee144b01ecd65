/*
 * Guards the date-of-birth Next action: a blank date sets the age error and stops; any other date
 * runs onNext.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class KycDobNextClick(
    private val ageErrorMsg: String,
    private val onNext: () -> Unit,
    private val dob: MutableState<String>,
    private val ageError: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        if (dob.value.isBlank()) {
            ageError.value = ageErrorMsg; return
        }
        onNext()
    }
}
