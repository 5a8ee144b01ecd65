package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Shared `mutableStateOf(false)` constructor for the send screen's
 * receive-sheet open state.
 */
internal object ReceiveOpenState : () -> MutableState<Boolean> {
    /**
     * Each call builds a new, unshared holder, starting with the sheet closed.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
