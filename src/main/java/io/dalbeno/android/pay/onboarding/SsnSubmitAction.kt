/*
 * Advances only when exactly nine digits are held; any other length shows ssnInvalidMsg and stays
 * on this step.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class SsnSubmitAction(
    private val ssnInvalidMsg: String,
    private val onNext: () -> Unit,
    private val ssnDigits: MutableState<String>,
    private val err: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Empty input also fails here, with length zero.
        if (ssnDigits.value.length != 9) {
            err.value = ssnInvalidMsg
            return
        }
        onNext()
    }
}
