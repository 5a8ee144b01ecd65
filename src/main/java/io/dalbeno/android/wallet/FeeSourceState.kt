package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Source of the current fee seed, starting at NONE.
 */
internal object FeeSourceState : () -> MutableState<FeeSeed.Source> {
    /**
     * Each call creates a separate state, so holders never share the source.
     */
    override fun invoke(): MutableState<FeeSeed.Source> = mutableStateOf(FeeSeed.Source.NONE)
}
