package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Shared `mutableStateOf(false)` constructor for the send screen's
 * asset-picker open state.
 */
internal object PickerOpenState : () -> MutableState<Boolean> {
    /**
     * Each call builds a new, unshared holder, starting with the picker closed.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
