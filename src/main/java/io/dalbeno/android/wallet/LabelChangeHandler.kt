package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Custom label change handler — passes through to the state holder. */
internal class LabelChangeHandler(
    private val label: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Kept raw here. Trimming and the default for a blank label happen at import.
        label.value = it
    }
}
