/*
 * Flips settingsOpen on each call and always clears cardOpen and buyBtcOpen, so opening or closing
 * settings also closes both.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class MainShellSettingsToggle(
    private val cardOpen: MutableState<Boolean>,
    private val buyBtcOpen: MutableState<Boolean>,
    private val settingsOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        cardOpen.value = false
        buyBtcOpen.value = false
        settingsOpen.value = !settingsOpen.value
    }
}
