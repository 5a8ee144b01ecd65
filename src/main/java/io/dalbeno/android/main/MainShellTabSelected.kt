/*
 * Handles a tab choice by closing the settings, card and buy-BTC overlays, then popping a tab to
 * its root via popToRoot, which resets homeSub and updatesUrl only for HOME.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class MainShellTabSelected(
    private val settingsOpen: MutableState<Boolean>,
    private val cardOpen: MutableState<Boolean>,
    private val buyBtcOpen: MutableState<Boolean>,
    private val selected: MutableState<MainTab>,
    private val homeSub: MutableState<HomeSubView>,
    private val updatesUrl: MutableState<String?>,
) : (MainTab) -> Unit {
    override fun invoke(tab: MainTab) {
        settingsOpen.value = false
        cardOpen.value = false
        buyBtcOpen.value = false
        // Tapping the tab already shown just pops it; otherwise the old tab is popped before
        // selected changes, so leaving HOME resets its sub-view and clears updatesUrl.
        if (selected.value == tab) {
            popToRoot(homeSub, updatesUrl, tab)
        } else {
            popToRoot(homeSub, updatesUrl, selected.value)
            selected.value = tab
        }
    }
}

/** Pops [tab] to its root: HOME goes back to the dashboard and forgets the updates page. */
private fun popToRoot(homeSub: MutableState<HomeSubView>, updatesUrl: MutableState<String?>, tab: MainTab) {
    if (tab == MainTab.HOME) {
        homeSub.value = HomeSubView.HOME
        updatesUrl.value = null
    }
}
