package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** Keypad digit handler: clears the mismatch flag and appends the digit unless busy or the PIN is full. */
internal fun pinDigitAppend(current: String, pinLength: Int, setCurrent: (String) -> Unit, busy: MutableState<Boolean>, mismatch: MutableState<Boolean>): (Int) -> Unit = { d ->
    if (!busy.value) {
        // Any keypress clears the mismatch flag, even when the PIN is already full.
        mismatch.value = false
        // Digits past pinLength are dropped.
        if (current.length < pinLength) setCurrent(current + d)
    }
}
