package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Which row's asset picker is open; -1 when none is.
 */
internal object PickerRowState : () -> MutableState<Int> {
    /**
     * Both handlers reset to this same -1 after a pick or a detail open.
     */
    override fun invoke(): MutableState<Int> = mutableStateOf(-1)
}
