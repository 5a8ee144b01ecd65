package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState

/**
 * Sanitize the PIN draft input: digits only, 12-character cap.
 */
internal class PinDraftChangeAction(
    private val pinDraft: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(v: String): Unit {
        // Example: "12a3-4" becomes "1234", because non-digits are dropped before the cap applies.
        pinDraft.value = v.filter { c -> c.isDigit() }.take(12)
    }
}
