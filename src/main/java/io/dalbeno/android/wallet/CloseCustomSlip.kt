/*
 * Callback that sets the shared custom slippage open flag to false, closing it.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class CloseCustomSlip(private val customSlipOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        customSlipOpen.value = false
    }
}
