/*
 * Submit handler that reads the import form's key, label and address kind states and passes them
 * together to the import callback.
 */
package io.dalbeno.android.wallet

internal class ImportSubmitAction(
    private val onImport: (String, String, AddressKindPref) -> Unit,
    private val keyState: androidx.compose.runtime.MutableState<String>,
    private val labelState: androidx.compose.runtime.MutableState<String>,
    private val kindState: androidx.compose.runtime.MutableState<AddressKindPref>,
) : () -> Unit {
    override fun invoke() {
        // Both text values are trimmed, so surrounding whitespace never reaches onImport; an empty
        // label is passed on as empty.
        val typed = keyState.value.trim()
        val lbl = labelState.value.trim()
        onImport(typed, lbl, kindState.value)
    }
}
