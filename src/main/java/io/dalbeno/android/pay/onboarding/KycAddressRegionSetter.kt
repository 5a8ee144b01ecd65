/*
 * Writes each new region value to both the Compose state and the onboarding draft store.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class KycAddressRegionSetter(
    private val draft: OnboardingDraftStore,
    private val region: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        region.value = it
        draft.kycRegion = it
    }
}
