/*
 * Starts renaming sub by making it the rename target and seeding the draft with its current label.
 */
package io.dalbeno.android.wallet

internal class StartRename(
    private val sub: io.dalbeno.android.keystore.KeyringStore.SubaccountEntry,
    private val renameTargetState: androidx.compose.runtime.MutableState<
        io.dalbeno.android.keystore.KeyringStore.SubaccountEntry?>,
    private val renameDraftState: androidx.compose.runtime.MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        renameTargetState.value = sub
        // Seeding the draft means committing it unedited keeps the same label.
        renameDraftState.value = sub.label
    }
}
