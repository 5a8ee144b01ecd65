/*
 * Callback that closes settings and then opens the card view, flipping both shared flags in one
 * call.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class CloseSettingsOpenCard(
    private val settingsOpen: MutableState<Boolean>,
    private val cardOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        settingsOpen.value = false
        cardOpen.value = true
    }
}
