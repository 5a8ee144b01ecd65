/*
 * Text change handler that stores the typed import key in its shared state.
 */
package io.dalbeno.android.wallet

internal class SetImportKeyText(
    private val keyState: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        keyState.value = it
    }
}
