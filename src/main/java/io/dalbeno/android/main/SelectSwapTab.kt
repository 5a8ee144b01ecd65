/*
 * Callback that selects the swap tab by writing to the shared tab state.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class SelectSwapTab(private val selected: MutableState<MainTab>) : () -> Unit {
    override fun invoke() {
        selected.value = MainTab.SWAP
    }
}
