package io.dalbeno.android.wallet.fractal

import androidx.compose.runtime.MutableState

/**
 * The address field's change handler — what the user typed supersedes any error the last attempt left.
 */
internal class AddressTextChange(
    private val text: MutableState<String>,
    private val error: MutableState<AddressCheck.Invalid?>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        text.value = value
        // Clearing the error on each keystroke keeps a stale Invalid result from showing beside
        // edited text.
        error.value = null
    }
}
