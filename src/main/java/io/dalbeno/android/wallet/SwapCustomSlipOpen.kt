/*
 * Callback that only sets the shared customSlipOpen flag to true.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class SwapCustomSlipOpen(
    private val customSlipOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        customSlipOpen.value = true
    }
}
