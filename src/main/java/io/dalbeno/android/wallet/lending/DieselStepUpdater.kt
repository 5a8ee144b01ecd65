/*
 * Writes each step string it receives straight into the shared nullable state.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState

internal class DieselStepUpdater(private val dieselStepState: MutableState<String?>) : (String) -> Unit {
    override operator fun invoke(it: String) {
        dieselStepState.value = it
    }
}
