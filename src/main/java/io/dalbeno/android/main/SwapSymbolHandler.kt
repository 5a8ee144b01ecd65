package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

/** Opens the Swap tab with this token preselected as the input. */
internal class SwapSymbolHandler(
    private val swapSeedFrom: MutableState<String?>,
    private val selectedTab: MutableState<MainTab>,
) : (String) -> Unit {
    override fun invoke(sym: String) {
        // The seed is set before the tab switch, and ClearSwapSeedAction resets it to null.
        swapSeedFrom.value = sym
        selectedTab.value = MainTab.SWAP
    }
}
