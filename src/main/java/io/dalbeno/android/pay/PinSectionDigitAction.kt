package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState

/** Returns the digit-tap callback for the PIN section's keypad. */
internal fun pinSectionDigitAction(
    current: String,
    pinLength: Int,
    setCurrent: (String) -> Unit,
    busy: MutableState<Boolean>,
    mismatch: MutableState<Boolean>,
): (Int) -> Unit = { i ->
    if (!busy.value) {
        // Any tap clears the mismatch warning, even when the PIN is full.
        mismatch.value = false
        // `current` is fixed when the lambda is built, and digits beyond pinLength are dropped.
        if (current.length < pinLength) setCurrent(current + i)
    }
}
