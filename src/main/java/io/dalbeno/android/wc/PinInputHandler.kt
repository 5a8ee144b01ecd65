package io.dalbeno.android.wc

import androidx.compose.runtime.MutableState

/**
 * Sanitizes pairing-PIN keystrokes: the input is uppercased, non-alphanumeric characters are
 * filtered out, and the result is truncated to 6 characters. Any existing pairing-error line is
 * cleared while the user types.
 */
class PinInputHandler(
    private val pinState: MutableState<String>,
    private val errorState: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Filtering runs before take(6), so punctuation never uses up a slot: "ab-12cd9" becomes
        // "AB12CD".
        val cleaned = v.uppercase()
            .filter { it.isLetterOrDigit() }
            .take(6)
        pinState.value = cleaned
        errorState.value = null
    }
}
