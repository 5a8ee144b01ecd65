/*
 * Each keystroke updates the name state and the draft together, and clears any shown error so a
 * stale message vanishes while editing.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** Legal name on-change handler: persist + clear error. */
internal class LegalNameChangedHandler(
    private val draft: OnboardingDraftStore,
    private val name: MutableState<String>,
    private val err: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        name.value = it
        draft.kycLegalName = it
        err.value = null
    }
}
