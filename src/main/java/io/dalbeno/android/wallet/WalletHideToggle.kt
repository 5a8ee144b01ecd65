package io.dalbeno.android.wallet

// Flips the "hide balances" state and persists the new value.
internal class WalletHideToggle(
    private val ctx: android.content.Context,
    private val hiddenState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        hiddenState.value = !hiddenState.value
        // Saves the value read after the flip, so storage matches the new state.
        HidePrefs.setHidden(ctx, hiddenState.value)
    }
}
