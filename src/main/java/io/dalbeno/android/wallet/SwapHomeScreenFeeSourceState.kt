/*
 * Each invoke builds a new Compose state of FeeSeed.Source that starts at NONE.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SwapHomeScreenFeeSourceState : () -> MutableState<FeeSeed.Source> {
    override fun invoke(): MutableState<FeeSeed.Source> =
    mutableStateOf(FeeSeed.Source.NONE)
}
