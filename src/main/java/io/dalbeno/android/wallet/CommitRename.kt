/*
 * Applies the rename draft to the entry sharing rt's hdIndex by replacing the list with a mapped
 * copy, then clears the rename target so no entry stays selected for renaming.
 */
package io.dalbeno.android.wallet

internal class CommitRename(
    private val renameDraftState: androidx.compose.runtime.MutableState<String>,
    private val rt: io.dalbeno.android.keystore.KeyringStore.SubaccountEntry,
    private val subaccountsState: androidx.compose.runtime.MutableState<
        List<io.dalbeno.android.keystore.KeyringStore.SubaccountEntry>>,
    private val renameTargetState: androidx.compose.runtime.MutableState<
        io.dalbeno.android.keystore.KeyringStore.SubaccountEntry?>,
) : () -> Unit {
    override fun invoke() {
        val trimmed = renameDraftState.value.trim()
        // The draft is trimmed first; a blank or whitespace-only draft keeps rt's old label, while
        // "  Savings " becomes "Savings".
        val newLabel = if (trimmed.isEmpty()) rt.label else trimmed
        subaccountsState.value = subaccountsState.value.map {
            if (it.hdIndex == rt.hdIndex) it.copy(label = newLabel) else it
        }
        renameTargetState.value = null
    }
}
