package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates the redeem form's fee-source state, starting at NONE. */
private object FeeSourceStateFactory : () -> MutableState<FeeSeed.Source> {
    /**
     * Starts at NONE until a fee source is set.
     */
    override fun invoke(): MutableState<FeeSeed.Source> = mutableStateOf(FeeSeed.Source.NONE)
}
