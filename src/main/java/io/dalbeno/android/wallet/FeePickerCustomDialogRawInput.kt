/*
 * Handles each text edit by normalizing it against the current raw value, then storing the result
 * back into the shared state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class FeePickerCustomDialogRawInput(
    private val raw: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
            // Keep only digits and '.' from the normalized input.
            val normalized = normalizeDecimalInput(raw.value, it)
            raw.value = normalized.filter { c -> c.isDigit() || c == '.' }
        }
}
