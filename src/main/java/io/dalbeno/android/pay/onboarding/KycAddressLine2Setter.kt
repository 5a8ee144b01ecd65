/*
 * Writes each new second address line to both the Compose state and the onboarding draft store.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class KycAddressLine2Setter(
    private val draft: OnboardingDraftStore,
    private val l2: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        l2.value = it
        draft.kycLine2 = it
    }
}
