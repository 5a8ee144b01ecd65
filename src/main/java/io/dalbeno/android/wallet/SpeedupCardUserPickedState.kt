package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial state: the user has not picked a fee yet. */
internal object SpeedupCardUserPickedState : () -> MutableState<Boolean> {
    /**
     * Stays false until a fee is picked; new state per call.
     */
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
