/*
 * Writes each new postal code to both the Compose state and the onboarding draft store.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class KycAddressPostalSetter(
    private val draft: OnboardingDraftStore,
    private val postal: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        postal.value = it
        draft.kycPostal = it
    }
}
