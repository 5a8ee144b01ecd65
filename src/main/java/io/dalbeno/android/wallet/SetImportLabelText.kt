/*
 * Text change handler that stores the typed import label in its shared state.
 */
package io.dalbeno.android.wallet

internal class SetImportLabelText(
    private val labelState: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        labelState.value = it
    }
}
