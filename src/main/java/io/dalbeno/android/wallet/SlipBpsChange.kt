/*
 * Callback for a slippage chosen in basis points: it stores the clamped value, marks it as set by
 * the user and closes the custom slippage sheet.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class SlipBpsChange(
    private val slipBps: MutableState<Int>,
    private val slipUserSet: MutableState<Boolean>,
    private val customSlipOpen: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(bps: Int) {
        // The value is clamped to 0..2000, so 2500 becomes 2000 and -5 becomes 0.
        slipBps.value = bps.coerceIn(0, 2000)
        slipUserSet.value = true
        customSlipOpen.value = false
    }
}
