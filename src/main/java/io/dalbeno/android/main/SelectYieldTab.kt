/*
 * Callback that selects the yield tab by writing to the shared tab state.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class SelectYieldTab(private val selected: MutableState<MainTab>) : () -> Unit {
    override fun invoke() {
        selected.value = MainTab.YIELD
    }
}
