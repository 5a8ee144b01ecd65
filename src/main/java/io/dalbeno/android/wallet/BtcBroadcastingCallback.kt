package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * Broadcasting callback for the BTC approve path: keeps the
 * BTC-broadcasting overlay flag in sync.
 */
class BtcBroadcastingCallback(
    private val btcBroadcastingState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    /**
     * Shows the overlay when given true and hides it when given false.
     */
    override fun invoke(overlayVisible: Boolean) {
        btcBroadcastingState.value = overlayVisible
    }
}
