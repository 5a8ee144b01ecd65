/*
 * Keeps only the first two characters of the country input, uppercased ("gbr" becomes "GB"), and
 * saves that result to both state and draft.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class KycAddressCountrySetter(
    private val draft: OnboardingDraftStore,
    private val country: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        country.value = it.take(2).uppercase()
        draft.kycCountry = country.value
    }
}
