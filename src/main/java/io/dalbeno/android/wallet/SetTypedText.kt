/*
 * Text change handler that stores the typed text in its shared state.
 */
package io.dalbeno.android.wallet

internal class SetTypedText(
    private val typedState: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        typedState.value = it
    }
}
