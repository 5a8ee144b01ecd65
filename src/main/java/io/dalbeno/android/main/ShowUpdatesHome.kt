/*
 * Closes settings, clears the stored updates URL to null, and moves to the home tab showing its
 * updates sub-view, all in a single call.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class ShowUpdatesHome(
    private val settingsOpen: MutableState<Boolean>,
    private val updatesUrl: MutableState<String?>,
    private val homeSub: MutableState<HomeSubView>,
    private val selected: MutableState<MainTab>,
) : () -> Unit {
    override fun invoke() {
        settingsOpen.value = false
        updatesUrl.value = null
        homeSub.value = HomeSubView.UPDATES
        selected.value = MainTab.HOME
    }
}
