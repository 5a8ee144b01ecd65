package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Stores the tab the user selected.
internal class WalletTabSelector(private val tabState: MutableState<WalletTab>) : (WalletTab) -> Unit {
    override fun invoke(tab: WalletTab) {
        // Writing Compose state recomposes every reader of tabState.
        tabState.value = tab
    }
}
