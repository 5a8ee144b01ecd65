/*
 * Callback that only sets the shared txSettingsOpen flag to false, so repeated calls change
 * nothing.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class SwapTxSettingsClose(
    private val txSettingsOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        txSettingsOpen.value = false
    }
}
