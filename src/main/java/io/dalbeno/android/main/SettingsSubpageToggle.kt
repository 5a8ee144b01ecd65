/*
 * Callback that stores the given boolean as the settings subpage state, opening or closing it.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class SettingsSubpageToggle(private val settingsSubpage: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        settingsSubpage.value = value
    }
}
