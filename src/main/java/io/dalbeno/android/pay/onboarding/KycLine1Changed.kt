/*
 * Change handler that writes each new value into both the line1 field state and draft.kycLine1.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class KycLine1Changed(
    private val draft: OnboardingDraftStore,
    private val line1: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        line1.value = it
        draft.kycLine1 = it
    }
}
