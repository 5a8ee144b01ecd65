/*
 * Pushes each Diesel progress label into the state, which dieselApproveStep resets to null on
 * exit.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class DieselStepLabelCallback(private val dieselStepLabelState: MutableState<String?>) : (String) -> Unit {
    override fun invoke(it: String) {
        dieselStepLabelState.value = it
    }
}
