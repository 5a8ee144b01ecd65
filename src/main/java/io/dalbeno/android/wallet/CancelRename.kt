/*
 * Clears the rename target to null without touching the subaccount list or the draft.
 */
package io.dalbeno.android.wallet

internal class CancelRename(
    private val renameTargetState: androidx.compose.runtime.MutableState<
        io.dalbeno.android.keystore.KeyringStore.SubaccountEntry?>,
) : () -> Unit {
    override fun invoke() {
        renameTargetState.value = null
    }
}
