/*
 * Builds an updated copy of a keyring entry from the editor's Compose states, saves it with
 * KeyringStore.update and then closes the editor with true.
 */
package io.dalbeno.android.wallet

import io.dalbeno.android.keystore.KeyringStore

internal class SaveEditedEntryAction(
    private val entry: KeyringStore.WalletEntry,
    private val ctx: android.content.Context,
    private val onClose: (Boolean) -> Unit,
    private val labelState: androidx.compose.runtime.MutableState<String>,
    private val addressKindState: androidx.compose.runtime.MutableState<AddressKindPref>,
    private val pathPrefixState: androidx.compose.runtime.MutableState<String>,
    private val subaccountsState: androidx.compose.runtime.MutableState<List<KeyringStore.SubaccountEntry>>,
    private val activeSubIdxState: androidx.compose.runtime.MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // A blank or whitespace-only label falls back to the entry's current label, so this save
        // never clears the name.
        val newLabel = labelState.value.trim().let {
            if (it.isEmpty()) entry.label else it
        }
        val newKind = addressKindState.value
        // A blank path prefix is stored as null rather than as an empty string.
        val newPrefix = pathPrefixState.value.trim().ifEmpty { null }
        val newSubs = subaccountsState.value
        // Clamps the active index into the subaccount list: with 3 subaccounts an index of 5
        // becomes 2; with none, the upper bound is raised from -1 to 0, so coerceIn gets a valid
        // range and returns 0.
        val newActiveIdx = activeSubIdxState.value.coerceIn(
            0, (newSubs.size - 1).coerceAtLeast(0)
        )
        val updated = entry.copy(
            label = newLabel,
            addressKindPref = newKind,
            hdPathPrefix = newPrefix,
            subaccounts = newSubs,
            activeSubaccountIdx = newActiveIdx,
        )
        // onClose(true) follows directly after the update call, on the calling thread.
        KeyringStore.update(ctx, updated)
        onClose(true)
    }
}
