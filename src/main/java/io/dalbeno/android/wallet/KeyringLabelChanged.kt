/*
 * Stores each new label text into labelState, replacing the previous value.
 */
package io.dalbeno.android.wallet

internal class KeyringLabelChanged(
    private val labelState: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        labelState.value = it
    }
}
