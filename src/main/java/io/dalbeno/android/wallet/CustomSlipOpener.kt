/*
 * Callback that sets the shared custom slippage open flag to true; CloseCustomSlip and
 * SlipBpsChange clear it again.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class CustomSlipOpener(
    private val customSlipOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        customSlipOpen.value = true
    }
}
