/*
 * Each invoke builds a new nullable PickerSlot Compose state whose starting value is null.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SwapHomeScreenPendingXchainSlotState : () -> MutableState<PickerSlot?> {
    override fun invoke(): MutableState<PickerSlot?> =
    mutableStateOf<PickerSlot?>(null)
}
