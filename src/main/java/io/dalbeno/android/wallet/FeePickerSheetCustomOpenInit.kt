/*
 * Creates a new mutable Boolean state that starts at false on every call.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FeePickerSheetCustomOpenInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
            return mutableStateOf(false)
        }
}
