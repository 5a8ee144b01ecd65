/*
 * Removes one keyring entry after the user confirms through device authentication, then reports
 * the outcome with a toast or one of two callbacks. The confirm flag is cleared first, and the
 * authentication and storage work then run in a coroutine on editScope. Removing the last entry
 * also triggers a full wallet wipe before onWipeAll runs.
 */
package io.dalbeno.android.wallet

import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import kotlinx.coroutines.launch

internal class RemoveEntryAction(
    private val editScope: kotlinx.coroutines.CoroutineScope,
    private val confirmWipeState: androidx.compose.runtime.MutableState<Boolean>,
    private val ctx: android.content.Context,
    private val onClose: (Boolean) -> Unit,
    private val onWipeAll: (Boolean) -> Unit,
    private val entry: KeyringStore.WalletEntry,
    private val isLastEntry: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Closes the confirm dialog right away, before any suspending work begins.
        confirmWipeState.value = false
        editScope.launch {
            val confirmed = io.dalbeno.android.security.DeviceAuthGate
                .confirmDestructive(ctx)
            // A declined or failed confirmation shows a toast and removes nothing.
            if (!confirmed) {
                io.dalbeno.android.ui.ToastHub.show(
                    ctx.getString(R.string.lock_confirm_destructive_failed)
                )
                return@launch
            }
            // NonCancellable lets the removal and any wipe run to completion on the IO dispatcher
            // even if editScope is cancelled after they start.
            val result = kotlinx.coroutines.withContext(
                kotlinx.coroutines.NonCancellable + kotlinx.coroutines.Dispatchers.IO
            ) {
                val r = io.dalbeno.android.keystore.KeyringStore.remove(
                    ctx, entry.id, isLastEntry,
                )
                // Only REMOVED_LAST triggers wipeEverything, inside the same non-cancellable
                // block, so the wipe always follows the removal.
                if (r == KeyringStore.RemoveResult.REMOVED_LAST) {
                    io.dalbeno.android.onboarding.WalletWipe.wipeEverything(
                        ctx, false
                    )
                }
                r
            }
            // REMOVED closes the editor with true, REMOVED_LAST hands off to onWipeAll(false),
            // FAILED shows a long toast, and any other result does nothing.
            when (result) {
                KeyringStore.RemoveResult.FAILED -> io.dalbeno.android.ui.ToastHub.show(
                    ctx.getString(R.string.keyring_remove_failed),
                    io.dalbeno.android.ui.ToastDuration.LONG,
                )
                KeyringStore.RemoveResult.REMOVED -> onClose(true)
                KeyringStore.RemoveResult.REMOVED_LAST -> onWipeAll(false)
                else -> Unit
            }
        }
    }
}
