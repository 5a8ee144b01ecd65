/*
 * Each call returns a new Compose Boolean state starting at false, so separate callers never share
 * one state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial fee picker visibility: closed. */
internal object SpeedupCardFeePickerState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
