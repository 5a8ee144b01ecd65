package io.dalbeno.android.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial state for the settings panel: closed. */
internal object MainShellSettingsOpenState : Function0<MutableState<Boolean>> {
    /**
     * Each call returns a new state, so separate callers never share it.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
