/*
 * Callback that closes settings and then opens the buy-BTC view, flipping both shared flags in one
 * call.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class CloseSettingsOpenBuyBtc(
    private val settingsOpen: MutableState<Boolean>,
    private val buyBtcOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        settingsOpen.value = false
        buyBtcOpen.value = true
    }
}
