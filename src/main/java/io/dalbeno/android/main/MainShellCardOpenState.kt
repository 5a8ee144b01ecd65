package io.dalbeno.android.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial state for the card: closed. */
internal object MainShellCardOpenState : Function0<MutableState<Boolean>> {
    /**
     * Each call returns a new state, so separate callers never share it.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
