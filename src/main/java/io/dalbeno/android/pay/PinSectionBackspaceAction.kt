package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState

/** Returns the backspace callback for the PIN section's keypad. */
internal fun pinSectionBackspaceAction(
    current: String,
    setCurrent: (String) -> Unit,
    busy: MutableState<Boolean>,
): () -> Unit = {
    if (!busy.value) {
        // Does nothing on empty input or while busy.
        if (current.isNotEmpty()) setCurrent(current.dropLast(1))
    }
}
