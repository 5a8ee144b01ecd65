package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * Opens the fee picker unless a broadcast is in flight or the
 * replacement may already be out.
 */
internal class SpeedupCardOpenPicker(
    private val replacementMaybeOut: Boolean,
    private val broadcastingState: MutableState<Boolean>,
    private val feePickerOpenState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Same guard as the overwrite confirm: no fee picker while broadcasting or once the
        // replacement may be out.
        if (isSpeedupBroadcasting(broadcastingState) || replacementMaybeOut) return
        setSpeedupFeePickerOpen(feePickerOpenState, true)
    }
}
