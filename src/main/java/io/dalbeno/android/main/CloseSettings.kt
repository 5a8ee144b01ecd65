/*
 * Callback object that hides the settings panel by writing false to the shared flag.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class CloseSettings(private val settingsOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        settingsOpen.value = false
    }
}
