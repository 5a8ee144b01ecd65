/*
 * Each invoke builds a new Compose Float state whose starting value is 0f.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SwapHomeScreenFeeRateState : () -> MutableState<Float> {
    override fun invoke(): MutableState<Float> =
    mutableStateOf(0f)
}
