/*
 * Writes each new city value to both the Compose state and the onboarding draft store.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class KycAddressCitySetter(
    private val draft: OnboardingDraftStore,
    private val city: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        city.value = it
        draft.kycCity = it
    }
}
