/*
 * Text change handler that stores the rename draft text in its shared state.
 */
package io.dalbeno.android.wallet

internal class SetRenameDraft(
    private val renameDraftState: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        renameDraftState.value = it
    }
}
