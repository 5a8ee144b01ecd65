package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Ends the submission and records whether it succeeded. */
class PrivacyDiagnosticsOutcome(
    private val submitting: MutableState<Boolean>,
    private val submitOutcome: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        // Clears the in-progress flag, then records whether the submission succeeded.
        submitting.value = false
        submitOutcome.value = ok
    }
}
