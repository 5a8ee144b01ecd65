package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Shared `mutableStateOf("0")` constructor for the send screen's amount
 * input state.
 */
internal object AmountInputState : () -> MutableState<String> {
    /**
     * Each call builds a new, unshared holder whose text starts as "0".
     */
    override fun invoke(): MutableState<String> = mutableStateOf("0")
}
