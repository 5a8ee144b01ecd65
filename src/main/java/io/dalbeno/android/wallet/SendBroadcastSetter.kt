package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * Writes the broadcast-in-flight flag; the same state also disables the fee toggle.
 */
internal class SendBroadcastSetter(private val btcBroadcasting: MutableState<Boolean>) :
    (Boolean) -> Unit {
    /**
     * Setting true also locks the fee toggle until it is set back to false.
     */
    override fun invoke(value: Boolean) {
        btcBroadcasting.value = value
    }
}
