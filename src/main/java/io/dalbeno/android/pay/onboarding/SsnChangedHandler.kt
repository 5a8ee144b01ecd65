/*
 * Keeps only digits, at most nine, in both state and draft, and clears any error.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** SSN on-change handler: strip non-digits, cap at 9. */
internal class SsnChangedHandler(
    private val draft: OnboardingDraftStore,
    private val ssnDigits: MutableState<String>,
    private val err: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(raw: String) {
        // For example "1a2-3" becomes "123"; any digits after the ninth are dropped.
        val digits = raw.filter { it.isDigit() }.take(9)
        ssnDigits.value = digits
        draft.kycSsn = digits
        err.value = null
    }
}
