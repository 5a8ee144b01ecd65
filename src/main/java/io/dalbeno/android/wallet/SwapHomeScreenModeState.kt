/*
 * Each invoke builds a new Compose state of SwapMode starting at SwapMode.SWAP.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SwapHomeScreenModeState : () -> MutableState<SwapMode> {
    override fun invoke(): MutableState<SwapMode> =
    mutableStateOf(SwapMode.SWAP)
}
