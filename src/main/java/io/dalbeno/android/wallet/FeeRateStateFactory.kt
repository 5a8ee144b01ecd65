package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates the fee-rate input state, empty at first. */
private object FeeRateStateFactory : () -> MutableState<String> {
    /**
     * Starts as an empty string, so the fee field opens blank.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
