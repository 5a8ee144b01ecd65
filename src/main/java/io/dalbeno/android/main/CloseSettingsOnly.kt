/*
 * Callback object that hides the settings panel by writing false to its flag.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class CloseSettingsOnly(private val settingsOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        settingsOpen.value = false
    }
}
