/*
 * Lets the flow go to the next step only when the entered name is long enough, and shows errEmpty
 * otherwise.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class LegalNameSubmitAction(
    private val errEmpty: String,
    private val onNext: () -> Unit,
    private val name: MutableState<String>,
    private val err: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Trimming first means " a " counts as length 1 and fails.
        if (name.value.trim().length < 2) {
            err.value = errEmpty
            return
        }
        onNext()
    }
}
