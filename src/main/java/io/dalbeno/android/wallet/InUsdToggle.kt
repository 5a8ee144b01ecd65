package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * Flips the amount denomination between BTC and USD.
 */
internal class InUsdToggle(
    private val inUsd: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Each call inverts the flag, so two calls restore the starting denomination.
        inUsd.value = !inUsd.value
    }
}
