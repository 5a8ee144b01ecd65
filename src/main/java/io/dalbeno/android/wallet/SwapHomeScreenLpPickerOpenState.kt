/*
 * Each invoke builds a new Compose Boolean state that starts false, separate per call.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SwapHomeScreenLpPickerOpenState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
